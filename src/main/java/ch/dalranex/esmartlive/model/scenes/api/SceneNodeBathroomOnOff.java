/*
 * Scene-node variant for a bathroom device that stores a single on/off value next to the shared
 * scene, node and activation fields.
 */
package ch.dalranex.esmartlive.model.scenes.api;

import ch.dalranex.esmartlive.model.Node;

public final class SceneNodeBathroomOnOff extends SceneNode {
    private boolean isOn;

    public SceneNodeBathroomOnOff() {
        this(null, null, false, false);
    }

    @Override
    public String toString() {
        return "SceneNodeBathroomOnOff{sceneNode=" + super.toString() + ", isOn=" + isOn + "}";
    }

    public SceneNodeBathroomOnOff(
            Scene scene, Node node, boolean actived, boolean isOn) {
        super(scene, node, actived);
        this.isOn = isOn;
    }

    /**
     * Reports the stored value, which is separate from the inherited actived flag.
     */
    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean isOn) {
        this.isOn = isOn;
    }
}
