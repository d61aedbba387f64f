/*
 * Holds the on/off setting a scene applies to one light node, on top of the scene, node and active
 * flag kept by SceneNode; isOn is the only state added here and can change after construction
 * through setOn.
 */
package ch.dalranex.esmartlive.model.scenes.api;

import ch.dalranex.esmartlive.model.Node;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SceneNodeLight extends SceneNode {
    private boolean isOn;

    public SceneNodeLight(Scene scene, Node node, boolean isActive, boolean isOn) {
        super(scene, node, isActive);
        this.isOn = isOn;
    }

    @Override
    public String toString() {
        return "SceneNodeLight{" +
                "sceneNode=" + super.toString() +
                ", isOn=" + isOn +
                '}';
    }

    /**
     * Passes every default straight to the four-argument constructor rather than through the mask
     * constructor, so scene and node start null and both flags false.
     */
    public SceneNodeLight() {
        this(null, null, false, false);
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public SceneNodeLight(Scene scene, Node node, boolean isActive, boolean isOn, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : scene, (mask & 2) != 0 ? null : node, (mask & 4) != 0 ? false : isActive, (mask & 8) != 0 ? false : isOn);
    }

    public final boolean isOn() {
        return this.isOn;
    }

    public final void setOn(boolean isOn) {
        this.isOn = isOn;
    }

}
