/*
 * Mutable holder for one weather-station condition of a scene: an id, the
 * WeatherStationChannelType watched, active and enabled flags, an int threshold and an AccessType.
 * Getters and setters cover every field, so it can be built empty and filled later or created at
 * once through the six-argument constructor.
 */
package ch.dalranex.esmartlive.model.scenes.api;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SceneWeatherStation {
    private int id;

    private WeatherStationChannelType channel;

    private boolean active;

    private boolean enabled;

    private int threshold;

    private AccessType accessType;

    public SceneWeatherStation() {
        // Mask 63 sets all six bits, so each argument is dropped and the fields start as 0, null,
        // false, false, 0 and null in parameter order.
        this(0, null, false, false, 0, null, 63, null);
    }

    public SceneWeatherStation(int id, WeatherStationChannelType channel, boolean active, boolean enabled, int threshold, AccessType accessType) {
        this.id = id;
        this.channel = channel;
        this.active = active;
        this.enabled = enabled;
        this.threshold = threshold;
        this.accessType = accessType;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public SceneWeatherStation(int id, WeatherStationChannelType channel, boolean active, boolean enabled, int threshold, AccessType accessType, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits follow parameter order, 1 id, 2 channel, 4 active, 8 enabled, 16 threshold, 32
        // accessType; mask 6 (4 + 2) sets channel to null and active to false and keeps the other
        // four values.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? null : channel, (mask & 4) != 0 ? false : active, (mask & 8) != 0 ? false : enabled, (mask & 16) != 0 ? 0 : threshold, (mask & 32) != 0 ? null : accessType);
    }

    public final AccessType getAccessType() {
        return this.accessType;
    }

    public final boolean getActive() {
        return this.active;
    }

    public final WeatherStationChannelType getChannel() {
        return this.channel;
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

    public final void setAccessType(AccessType accessType) {
        this.accessType = accessType;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setChannel(WeatherStationChannelType channel) {
        this.channel = channel;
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
}
