/*
 * Holds a speed and an optional automatic-mode flag that a scene applies to one ventilation node,
 * on top of SceneNode's scene, node and active flag; both stay mutable after construction.
 */
package ch.dalranex.esmartlive.model.scenes.api;

import ch.dalranex.esmartlive.model.Node;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SceneNodeVentilation extends SceneNode {
    private int speed;
    /**
     * Boxed Boolean, so null is a third state besides true and false; both the no-arg constructor
     * and mask bit 16 leave it null, and isAutoOn hands it back as is, so unboxing it to boolean
     * without a null check throws NullPointerException.
     */
    private Boolean autoOn;

    public SceneNodeVentilation(Scene scene, Node node, boolean isActive, int speed, Boolean autoOn) {
        super(scene, node, isActive);
        this.speed = speed;
        this.autoOn = autoOn;
    }

    @Override
    public String toString() {
        return "SceneNodeVentilation{" +
                "sceneNode=" + super.toString() +
                ", autoOn=" + autoOn +
                ", speed=" + speed +
                '}';
    }

    public SceneNodeVentilation() {
        this(null, null, false, 0, null);
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public SceneNodeVentilation(Scene scene, Node node, boolean isActive, int speed, Boolean autoOn, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : scene, (mask & 2) != 0 ? null : node, (mask & 4) != 0 ? false : isActive, (mask & 8) != 0 ? 0 : speed, (mask & 16) != 0 ? null : autoOn);
    }

    public final int getSpeed() {
        return this.speed;
    }

    public final Boolean isAutoOn() {
        return this.autoOn;
    }

    public final void setAutoOn(Boolean autoOn) {
        this.autoOn = autoOn;
    }

    public final void setSpeed(int speed) {
        this.speed = speed;
    }

}
