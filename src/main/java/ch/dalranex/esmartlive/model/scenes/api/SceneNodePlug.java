/*
 * Holds the on/off setting a scene applies to one plug node, adding a mutable isOn flag to the
 * scene, node and active state carried by SceneNode.
 */
package ch.dalranex.esmartlive.model.scenes.api;

import ch.dalranex.esmartlive.model.Node;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SceneNodePlug extends SceneNode {
    private boolean isOn;

    public SceneNodePlug(Scene scene, Node node, boolean isActive, boolean isOn) {
        super(scene, node, isActive);
        this.isOn = isOn;
    }

    @Override
    public String toString() {
        // Nests super.toString() inside the output, so the base fields print before isOn.
        return "SceneNodePlug{" +
                "sceneNode=" + super.toString() +
                ", isOn=" + isOn +
                '}';
    }

    /**
     * Hands literal defaults to the four-argument constructor instead of going through the mask
     * constructor, so scene and node start null and both flags false.
     */
    public SceneNodePlug() {
        this(null, null, false, false);
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public SceneNodePlug(Scene scene, Node node, boolean isActive, boolean isOn, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : scene, (mask & 2) != 0 ? null : node, (mask & 4) != 0 ? false : isActive, (mask & 8) != 0 ? false : isOn);
    }

    public final boolean isOn() {
        return this.isOn;
    }

    public final void setOn(boolean isOn) {
        this.isOn = isOn;
    }

}
