/*
 * Names nine weather-station channel kinds, from rain, wind and hail to sun, frost and coming day
 * or night, each a nested final class with one shared INSTANCE; SceneWeatherStation stores one of
 * them as its channel.
 */
package ch.dalranex.esmartlive.model.scenes.api;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class WeatherStationChannelType {

    private WeatherStationChannelType() {
    }

    /**
     * The marker argument is never read; the nested classes pass null only to reach the private
     * no-arg constructor.
     */
    public WeatherStationChannelType(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    /**
     * Each nested class keeps its constructor private and builds its INSTANCE when the class is
     * initialised, so that field is the one way to obtain it and a channel can be tested with ==
     * against INSTANCE or with instanceof.
     */
    public static final class WeatherStationChannelDayComing extends WeatherStationChannelType {
        public static final WeatherStationChannelDayComing INSTANCE = new WeatherStationChannelDayComing();

        private WeatherStationChannelDayComing() {
            super(null);
        }

    }

    public static final class WeatherStationChannelFrost extends WeatherStationChannelType {
        public static final WeatherStationChannelFrost INSTANCE = new WeatherStationChannelFrost();

        private WeatherStationChannelFrost() {
            super(null);
        }

    }

    public static final class WeatherStationChannelHail extends WeatherStationChannelType {
        public static final WeatherStationChannelHail INSTANCE = new WeatherStationChannelHail();

        private WeatherStationChannelHail() {
            super(null);
        }

    }

    /**
     * Night, NightComing and DayComing are sibling classes with no shared parent below
     * WeatherStationChannelType, so a check for one never matches another.
     */
    public static final class WeatherStationChannelNight extends WeatherStationChannelType {
        public static final WeatherStationChannelNight INSTANCE = new WeatherStationChannelNight();

        private WeatherStationChannelNight() {
            super(null);
        }

    }

    public static final class WeatherStationChannelNightComing extends WeatherStationChannelType {
        public static final WeatherStationChannelNightComing INSTANCE = new WeatherStationChannelNightComing();

        private WeatherStationChannelNightComing() {
            super(null);
        }

    }

    public static final class WeatherStationChannelRain extends WeatherStationChannelType {
        public static final WeatherStationChannelRain INSTANCE = new WeatherStationChannelRain();

        private WeatherStationChannelRain() {
            super(null);
        }

    }

    public static final class WeatherStationChannelSun extends WeatherStationChannelType {
        public static final WeatherStationChannelSun INSTANCE = new WeatherStationChannelSun();

        private WeatherStationChannelSun() {
            super(null);
        }

    }

    /**
     * Wind and Wind2 are two separate classes, so a Wind2 channel is neither equal to nor an
     * instance of WeatherStationChannelWind.
     */
    public static final class WeatherStationChannelWind extends WeatherStationChannelType {
        public static final WeatherStationChannelWind INSTANCE = new WeatherStationChannelWind();

        private WeatherStationChannelWind() {
            super(null);
        }

    }

    public static final class WeatherStationChannelWind2 extends WeatherStationChannelType {
        public static final WeatherStationChannelWind2 INSTANCE = new WeatherStationChannelWind2();

        private WeatherStationChannelWind2() {
            super(null);
        }

    }

}
