/*
 * Mutable holder for one temperature-sensor condition of a scene, tying a Node and a
 * TempSensorType to an id, active and enabled flags, an int threshold and an AccessType. It has
 * the same shape as the weather-station and power-production holders plus the node field, which
 * shifts each mask bit after the first up by one position.
 */
package ch.dalranex.esmartlive.model.scenes.api;

import ch.dalranex.esmartlive.model.Node;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SceneTempSensor {
    private int id;

    private Node node;

    private TempSensorType type;

    private boolean active;

    private boolean enabled;

    private int threshold;

    private AccessType accessType;

    public SceneTempSensor() {
        // Mask 127 sets all seven bits, so every passed value is discarded: id and threshold start
        // at 0, node, type and accessType at null, and both flags at false.
        this(0, null, null, false, false, 0, null, 127, null);
    }

    public SceneTempSensor(int id, Node node, TempSensorType type, boolean active, boolean enabled, int threshold, AccessType accessType) {
        this.id = id;
        this.node = node;
        this.type = type;
        this.active = active;
        this.enabled = enabled;
        this.threshold = threshold;
        this.accessType = accessType;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public SceneTempSensor(int id, Node node, TempSensorType type, boolean active, boolean enabled, int threshold, AccessType accessType, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits by parameter: 1 id, 2 node, 4 type, 8 active, 16 enabled, 32 threshold, 64
        // accessType; mask 34 (32 + 2) clears node and threshold and keeps the other five values.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? null : node, (mask & 4) != 0 ? null : type, (mask & 8) != 0 ? false : active, (mask & 16) != 0 ? false : enabled, (mask & 32) != 0 ? 0 : threshold, (mask & 64) != 0 ? null : accessType);
    }

    public final AccessType getAccessType() {
        return this.accessType;
    }

    public final boolean getActive() {
        return this.active;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final int getId() {
        return this.id;
    }

    public final Node getNode() {
        return this.node;
    }

    public final int getThreshold() {
        return this.threshold;
    }

    public final TempSensorType getType() {
        return this.type;
    }

    public final void setAccessType(AccessType accessType) {
        this.accessType = accessType;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setNode(Node node) {
        this.node = node;
    }

    public final void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public final void setType(TempSensorType type) {
        this.type = type;
    }
}
