/*
 * Holds an int value a scene applies to one pulse node, on top of the scene, node and active flag
 * kept by SceneNode; value stays mutable through setValue.
 */
package ch.dalranex.esmartlive.model.scenes.api;

import ch.dalranex.esmartlive.model.Node;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SceneNodePulse extends SceneNode {
    private int value;

    public SceneNodePulse(Scene scene, Node node, boolean isActive, int value) {
        super(scene, node, isActive);
        this.value = value;
    }

    @Override
    public String toString() {
        return "SceneNodePulse{" +
                "sceneNode=" + super.toString() +
                ", value=" + value +
                '}';
    }

    public SceneNodePulse() {
        // Goes through the mask constructor with 15, which sets bits 1, 2, 4 and 8, so the 0
        // passed here is replaced and value starts at 500, not 0.
        this(null, null, false, 0, 15, null);
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public SceneNodePulse(Scene scene, Node node, boolean isActive, int value, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : scene, (mask & 2) != 0 ? null : node, (mask & 4) != 0 ? false : isActive, (mask & 8) != 0 ? 500 : value);
    }

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

}
