/*
 * Scene-node variant holding a double setpoint for bathroom regulation in addition to the base
 * scene, node and activation fields.
 */
package ch.dalranex.esmartlive.model.scenes.api;

import ch.dalranex.esmartlive.model.Node;

public final class SceneNodeBathroomRegulation extends SceneNode {
    private double setpoint;

    /**
     * The default setpoint is 0.0, with null scene and node.
     */
    public SceneNodeBathroomRegulation() {
        this(null, null, false, 0.0);
    }

    @Override
    public String toString() {
        return "SceneNodeBathroomRegulation{sceneNode=" + super.toString() + ", setpoint=" + setpoint + "}";
    }

    public SceneNodeBathroomRegulation(
            Scene scene, Node node, boolean actived,  double setpoint) {
        super(scene, node, actived);
        this.setpoint = setpoint;
    }

    public double getSetpoint() {
        return setpoint;
    }

    public void setSetpoint(double setpoint) {
        this.setpoint = setpoint;
    }
}
