/*
 * Binds each weather station channel kind to its channel number and resolves a channel number back
 * to that kind.
 */
package ch.dalranex.esmartlive.model.scenes.api.enums;

/**
 * The channel numbers are neither contiguous nor in declaration order, for example NIGHT is 24
 * while WIND2 is 304, so lookups compare values rather than index into values().
 */
public enum WeatherStationChannelTypeEnum {
    WEATHER_STATION_CHANNEL_RAIN(21),
    WEATHER_STATION_CHANNEL_SUN(22),
    WEATHER_STATION_CHANNEL_WIND(23),
    WEATHER_STATION_CHANNEL_WIND2(304),
    WEATHER_STATION_CHANNEL_FROST(320),
    WEATHER_STATION_CHANNEL_HAIL(336),
    WEATHER_STATION_CHANNEL_NIGHT(24),
    WEATHER_STATION_CHANNEL_DAY_COMING(281),
    WEATHER_STATION_CHANNEL_NIGHT_COMING(288);

    private final int channel;

    WeatherStationChannelTypeEnum(int channel) {
        this.channel = channel;
    }

    public final int getChannel() {
        return channel;
    }

    public static final Companion Companion = new Companion();
    public static final class Companion {
        private Companion() {
        }

        /**
         * Negative channels throw; any other number not in the list, such as 25, returns null.
         */
        public final WeatherStationChannelTypeEnum getWeatherStationChannelTypeFromChannel(int channel) {
            if (channel < 0) {
                throw new IllegalArgumentException("Weather Station channel type id invalid".toString());
            }
            for (WeatherStationChannelTypeEnum value : WeatherStationChannelTypeEnum.values()) {
                if (value.getChannel() == channel) {
                    return value;
                }
            }
            return null;
        }
    }
}
