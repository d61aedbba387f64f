/*
 * Mutable holder for one power-production condition of a scene: an id, a PowerProductionType,
 * active and enabled flags, an int threshold and an AccessType. Every field has a getter and
 * setter, so instances can be filled after construction or all at once through the six-argument
 * constructor.
 */
package ch.dalranex.esmartlive.model.scenes.api;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScenePowerProduction {
    private int id;

    private PowerProductionType type;

    private boolean active;

    private boolean enabled;

    private int threshold;

    private AccessType accessType;

    public ScenePowerProduction() {
        // Passes mask 63, binary 111111, so all six bits are set and every argument is replaced:
        // id and threshold become 0, type and accessType null, both flags false.
        this(0, null, false, false, 0, null, 63, null);
    }

    public ScenePowerProduction(int id, PowerProductionType type, boolean active, boolean enabled, int threshold, AccessType accessType) {
        this.id = id;
        this.type = type;
        this.active = active;
        this.enabled = enabled;
        this.threshold = threshold;
        this.accessType = accessType;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public ScenePowerProduction(int id, PowerProductionType type, boolean active, boolean enabled, int threshold, AccessType accessType, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit order follows parameter order: 1 id, 2 type, 4 active, 8 enabled, 16 threshold, 32
        // accessType; for example mask 18 keeps id, active, enabled and accessType but sets type
        // to null and threshold to 0.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? null : type, (mask & 4) != 0 ? false : active, (mask & 8) != 0 ? false : enabled, (mask & 16) != 0 ? 0 : threshold, (mask & 32) != 0 ? null : accessType);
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

    public final int getThreshold() {
        return this.threshold;
    }

    public final PowerProductionType getType() {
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

    public final void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public final void setType(PowerProductionType type) {
        this.type = type;
    }
}
