/*
 * Scene-node variant for heating that adds a double setpoint to the inherited scene, node and
 * activation fields.
 */
package ch.dalranex.esmartlive.model.scenes.api;

import ch.dalranex.esmartlive.model.Node;

public final class SceneNodeHeating extends SceneNode {
    private double setpoint;

    /**
     * Starts with setpoint 0.0 and null scene and node.
     */
    public SceneNodeHeating() {
        this(null, null, false, 0.0);
    }

    @Override
    public String toString() {
        return "SceneNodeHeating{sceneNode=" + super.toString() + ", setpoint=" + setpoint + "}";
    }

    public SceneNodeHeating(
            Scene scene, Node node, boolean actived, double setpoint) {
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
