package ch.dalranex.esmartlive.model.scenes.api.parsers;

import app.mapping.BidirectionalMapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SceneDtoExporter_Factory implements Factory<SceneDtoExporter> {
    private final Provider<AutomationDtoExporter> automationDtoExporterProvider;
    private final Provider<BidirectionalMapper> accessTypeMapperProvider;
    /**
     * The three BidirectionalMapper providers differ only by name; their roles come from the
     * constructor positions below.
     */
    private final Provider<DelayedDtoExporter> delayedDtoExporterProvider;
    private final Provider<BidirectionalMapper> gPIODirectionMapperProvider;
    private final Provider<BidirectionalMapper> gPIOFunctionMapperProvider;
    private final Provider<PowerProductionDtoExporter> powerProductionDtoExporterProvider;
    private final Provider<SceneNodeDtoExporter> sceneNodeDtoExporterProvider;
    private final Provider<TempSensorDtoExporter> tempSensorDtoExporterProvider;
    private final Provider<WeatherStationDtoExporter> weatherStationDtoExporterProvider;

    /**
     * Dagger factory for SceneDtoExporter. It stores nine providers: six for the child exporters
     * and three for mappers. Position maps to role: provider through provider6 are node,
     * automation, delayed, power-production, temperature-sensor and weather-station exporters, and
     * provider7, provider8 and provider9 are the access-type, GPIO-direction and GPIO-function
     * mappers.
     */
    public SceneDtoExporter_Factory(Provider<SceneNodeDtoExporter> provider, Provider<AutomationDtoExporter> provider2, Provider<DelayedDtoExporter> provider3, Provider<PowerProductionDtoExporter> provider4, Provider<TempSensorDtoExporter> provider5, Provider<WeatherStationDtoExporter> provider6, Provider<BidirectionalMapper> provider7, Provider<BidirectionalMapper> provider8, Provider<BidirectionalMapper> provider9) {
        this.sceneNodeDtoExporterProvider = provider;
        this.automationDtoExporterProvider = provider2;
        this.delayedDtoExporterProvider = provider3;
        this.powerProductionDtoExporterProvider = provider4;
        this.tempSensorDtoExporterProvider = provider5;
        this.weatherStationDtoExporterProvider = provider6;
        this.accessTypeMapperProvider = provider7;
        this.gPIODirectionMapperProvider = provider8;
        this.gPIOFunctionMapperProvider = provider9;
    }

    /**
     * Static entry point that only wraps the nine providers, keeping their order.
     */
    public static SceneDtoExporter_Factory create(Provider<SceneNodeDtoExporter> provider, Provider<AutomationDtoExporter> provider2, Provider<DelayedDtoExporter> provider3, Provider<PowerProductionDtoExporter> provider4, Provider<TempSensorDtoExporter> provider5, Provider<WeatherStationDtoExporter> provider6, Provider<BidirectionalMapper> provider7, Provider<BidirectionalMapper> provider8, Provider<BidirectionalMapper> provider9) {
        return new SceneDtoExporter_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Forwards all nine arguments unchanged to the SceneDtoExporter constructor;
     * bidirectionalMapper, bidirectionalMapper2 and bidirectionalMapper3 must be the access-type,
     * GPIO-direction and GPIO-function mappers, in that order.
     */
    public static SceneDtoExporter newInstance(SceneNodeDtoExporter sceneNodeDtoExporter, AutomationDtoExporter automationDtoExporter, DelayedDtoExporter delayedDtoExporter, PowerProductionDtoExporter powerProductionDtoExporter, TempSensorDtoExporter tempSensorDtoExporter, WeatherStationDtoExporter weatherStationDtoExporter, BidirectionalMapper bidirectionalMapper, BidirectionalMapper bidirectionalMapper2, BidirectionalMapper bidirectionalMapper3) {
        return new SceneDtoExporter(sceneNodeDtoExporter, automationDtoExporter, delayedDtoExporter, powerProductionDtoExporter, tempSensorDtoExporter, weatherStationDtoExporter, bidirectionalMapper, bidirectionalMapper2, bidirectionalMapper3);
    }

    @Override // javax.inject.Provider
    public SceneDtoExporter get() {
        // Each call asks every provider for a value and builds a new SceneDtoExporter. The
        // power-production exporter provider may itself be backed by
        // PowerProductionDtoExporter_Factory, so one call can build a whole tree of exporters,
        // depending on how the providers are bound.
        return newInstance(this.sceneNodeDtoExporterProvider.get(), this.automationDtoExporterProvider.get(), this.delayedDtoExporterProvider.get(), this.powerProductionDtoExporterProvider.get(), this.tempSensorDtoExporterProvider.get(), this.weatherStationDtoExporterProvider.get(), this.accessTypeMapperProvider.get(), this.gPIODirectionMapperProvider.get(), this.gPIOFunctionMapperProvider.get());
    }
}
