/*
 * Maps concrete mapper, parser and repository classes to the interface types other code depends
 * on. Each method returns its argument unchanged, typed as BidirectionalMapper, ScenesConfigParser
 * or ScenesConfigRepository. The binding classes in this package call these methods through
 * INSTANCE and add the null check.
 */
package scenes.di;

import app.mapping.BidirectionalMapper;

import ch.dalranex.esmartlive.model.scenes.ScenesConfigRepositoryImpl;
import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigParser;
import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;
import ch.dalranex.esmartlive.model.scenes.api.mappers.AccessTypeMapper;
import ch.dalranex.esmartlive.model.scenes.api.mappers.AutomationTypeMapper;
import ch.dalranex.esmartlive.model.scenes.api.mappers.GPIODirectionMapper;
import ch.dalranex.esmartlive.model.scenes.api.mappers.GPIOFunctionMapper;
import ch.dalranex.esmartlive.model.scenes.api.mappers.PowerProductionTypeMapper;
import ch.dalranex.esmartlive.model.scenes.api.mappers.TempSensorTypeMapper;
import ch.dalranex.esmartlive.model.scenes.api.mappers.WeatherStationTypeMapper;
import ch.dalranex.esmartlive.model.scenes.api.parsers.ScenesConfigParserImpl;

public final class ScenesModule {
    /**
     * The private constructor makes this the only instance, and it is the one the binding classes
     * use.
     */
    public static final ScenesModule INSTANCE = new ScenesModule();

    /**
     * Nothing is wrapped or converted; a null argument comes back as null and is rejected by
     * checkNotNullFromProvides in the caller.
     */
    public final BidirectionalMapper provideAccessType(AccessTypeMapper impl) {
        return impl;
    }

    public final BidirectionalMapper provideAutomationType(AutomationTypeMapper impl) {
        return impl;
    }

    public final BidirectionalMapper provideGpioDirection(GPIODirectionMapper impl) {
        return impl;
    }

    public final BidirectionalMapper provideGpioFunction(GPIOFunctionMapper impl) {
        return impl;
    }

    public final BidirectionalMapper providePowerProductionType(PowerProductionTypeMapper impl) {
        return impl;
    }

    public final BidirectionalMapper provideTempSensorType(TempSensorTypeMapper impl) {
        return impl;
    }

    public final BidirectionalMapper provideWeatherStationType(WeatherStationTypeMapper impl) {
        return impl;
    }

    public final ScenesConfigParser provideScenesConfigParser(ScenesConfigParserImpl impl) {
        return impl;
    }

    public final ScenesConfigRepository provideScenesConfigRepository(ScenesConfigRepositoryImpl impl) {
        return impl;
    }

    /**
     * Private, so INSTANCE is the only way to reach the module.
     */
    private ScenesModule() {}
}
