package scenes.di;

import app.mapping.BidirectionalMapper;

import ch.dalranex.esmartlive.model.scenes.api.mappers.WeatherStationTypeMapper;

public abstract class WeatherStationTypeBinding implements r9.b_2 {

    /**
     * Delegates to ScenesModule.INSTANCE; provideWeatherStationType decides what is returned here.
     */
    public static BidirectionalMapper bindWeatherStationType(WeatherStationTypeMapper impl) {
        return (BidirectionalMapper) r9.d_2.d(ScenesModule.INSTANCE.provideWeatherStationType(impl));
    }
}
