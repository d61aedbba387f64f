/*
 * Maps the numeric codes of weather station notifications to constants. Here UNKNOWN holds code 0,
 * so an explicit 0 and any unmatched code both resolve to UNKNOWN.
 */
package ch.dalranex.esmartlive.model.pushalert;

public enum  WeatherStationNotificationType {

    UNKNOWN(0),
    WEATHER_STATION_NO_FRAMES_PROTECTION(1),
    WEATHER_STATION_CHANNEL_RAIN(2),
    WEATHER_STATION_CHANNEL_SUN(3),
    WEATHER_STATION_CHANNEL_WIND(4),
    WEATHER_STATION_CHANNEL_WIND2(5),
    WEATHER_STATION_CHANNEL_FROST(6),
    WEATHER_STATION_CHANNEL_HAIL(7),
    WEATHER_STATION_CHANNEL_NIGHT(8),
    WEATHER_STATION_CHANNEL_DAY_COMING(9),
    WEATHER_STATION_CHANNEL_NIGHT_COMING(10);

    public int code;

    WeatherStationNotificationType(int code) {
        this.code = code;
    }
    /**
     * For example, getTypeValue(7) returns WEATHER_STATION_CHANNEL_HAIL, while getTypeValue(11) or
     * getTypeValue(-1) returns UNKNOWN.
     */
    public static WeatherStationNotificationType getTypeValue(int code) {
        for (WeatherStationNotificationType type : WeatherStationNotificationType.values()) {
            if (type.code == code) return type;
        }
        return UNKNOWN;
    }

}
