/*
 * Provides the weather station type mapper as a BidirectionalMapper through ScenesModule, and
 * throws if the module returns null.
 */
package scenes.di;

import app.mapping.BidirectionalMapper;

import ch.dalranex.esmartlive.model.scenes.api.mappers.WeatherStationTypeMapper;

public abstract class WeatherStationTypeBinding implements dagger.internal.Factory {

    public static BidirectionalMapper bindWeatherStationType(WeatherStationTypeMapper impl) {
        return (BidirectionalMapper) dagger.internal.Preconditions.checkNotNullFromProvides(ScenesModule.INSTANCE.provideWeatherStationType(impl));
    }
}
