/*
 * Scene-node variant for combined heating and cooling that keeps one double setpoint beside the
 * inherited fields.
 */
package ch.dalranex.esmartlive.model.scenes.api;

import ch.dalranex.esmartlive.model.Node;

public final class SceneNodeHeatingCooling extends SceneNode {
    private double setpoint;

    public SceneNodeHeatingCooling() {
        this(null, null, false, 0.0);
    }

    @Override
    public String toString() {
        // The prefix names this class so its output differs from the heating variant's, whose
        // fields are the same.
        return "SceneNodeHeatingCooling{sceneNode=" + super.toString() + ", setpoint=" + setpoint + "}";
    }

    public SceneNodeHeatingCooling(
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
