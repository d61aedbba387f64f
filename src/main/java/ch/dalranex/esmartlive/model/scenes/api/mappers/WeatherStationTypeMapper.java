/*
 * Translates between weather station channel types and their integer codes in both directions.
 * unmap turns a singleton into its code and map turns a code back into a singleton. The two tables
 * must list the same nine pairs, or a value written by one side will not come back through the
 * other.
 */
package ch.dalranex.esmartlive.model.scenes.api.mappers;

import app.mapping.BidirectionalMapper;

import ch.dalranex.esmartlive.model.scenes.api.WeatherStationChannelType;

import javax.inject.Inject;

public final class WeatherStationTypeMapper implements BidirectionalMapper<Integer, WeatherStationChannelType> {


    @Override
    public Integer unmap(WeatherStationChannelType input) {
        // Tests each singleton by equals in turn; a null input or a type outside the nine gives 0,
        // and because map has no case for 0, such a value comes back as null.
        return input != null ? (
                input.equals(WeatherStationChannelType.WeatherStationChannelRain.INSTANCE) ?  21
                        : input.equals(WeatherStationChannelType.WeatherStationChannelSun.INSTANCE) ?  22
                        : input.equals(WeatherStationChannelType.WeatherStationChannelHail.INSTANCE) ?  336
                        : input.equals(WeatherStationChannelType.WeatherStationChannelFrost.INSTANCE) ?  320
                        : input.equals(WeatherStationChannelType.WeatherStationChannelWind.INSTANCE) ?  23
                        : input.equals(WeatherStationChannelType.WeatherStationChannelWind2.INSTANCE) ?  304
                        : input.equals(WeatherStationChannelType.WeatherStationChannelDayComing.INSTANCE) ?  281
                        : input.equals(WeatherStationChannelType.WeatherStationChannelNightComing.INSTANCE) ?  288
                        : input.equals(WeatherStationChannelType.WeatherStationChannelNight.INSTANCE) ?  24
                        : 0
        ) : 0;
    }

    @Override
    public WeatherStationChannelType map(Integer input) {

        // The codes are not contiguous, so each one is listed explicitly; for example, 304 returns
        // WeatherStationChannelWind2, while 305 falls through to null.
        if (input != null) {
            switch (input) {
                case 21 : return WeatherStationChannelType.WeatherStationChannelRain.INSTANCE;
                case 22 : return WeatherStationChannelType.WeatherStationChannelSun.INSTANCE;
                case 336 : return WeatherStationChannelType.WeatherStationChannelHail.INSTANCE;
                case 320 : return WeatherStationChannelType.WeatherStationChannelFrost.INSTANCE;
                case 23 : return WeatherStationChannelType.WeatherStationChannelWind.INSTANCE;
                case 304 : return WeatherStationChannelType.WeatherStationChannelWind2.INSTANCE;
                case 281 : return WeatherStationChannelType.WeatherStationChannelDayComing.INSTANCE;
                case 288 : return WeatherStationChannelType.WeatherStationChannelNightComing.INSTANCE;
                case 24 : return WeatherStationChannelType.WeatherStationChannelNight.INSTANCE;
            }
        }
        // Reached for a null input and for every code the switch does not list.
        return null;
    }

    @Inject
    public WeatherStationTypeMapper() {
    }
}
