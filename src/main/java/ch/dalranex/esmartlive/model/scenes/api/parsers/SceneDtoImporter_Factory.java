/*
 * Dagger factory for SceneDtoImporter. It keeps one Provider for each of the importer's ten
 * constructor dependencies. On every get() it pulls a value from each provider and passes them to
 * the constructor through newInstance. create builds the factory from providers, and newInstance
 * lets callers that already hold the dependencies skip the providers. Whether instances are reused
 * depends entirely on the scoping of the supplied providers, since the factory itself keeps no
 * instance.
 */
package ch.dalranex.esmartlive.model.scenes.api.parsers;

import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;

import app.mapping.BidirectionalMapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SceneDtoImporter_Factory implements Factory {
    /**
     * Providers are held unresolved and queried only inside get(), so building the factory does
     * not create any dependency.
     */
    private final Provider<ScenesConfigRepository> scenesConfigRepositoryProvider;

    private final Provider<SceneNodeDtoImporter> sceneNodeDtoImporterProvider;

    private final Provider<AutomationDtoImporter> automationDtoImporterProvider;

    private final Provider<DelayedDtoImporter> delayedDtoImporterProvider;

    private final Provider<PowerProductionDtoImporter> powerProductionDtoImporterProvider;

    private final Provider<TempSensorDtoImporter> tempSensorDtoImporterProvider;

    private final Provider<WeatherStationDtoImporter> weatherStationDtoImporterProvider;

    /**
     * These three providers share the type Provider<BidirectionalMapper>. Their meaning (access
     * type, GPIO direction, GPIO function) depends only on their position in the constructor and
     * in create.
     */
    private final Provider<BidirectionalMapper> accessTypeMapperProvider;

    private final Provider<BidirectionalMapper> gPIODirectionMapperProvider;

    private final Provider<BidirectionalMapper> gPIOFunctionMapperProvider;

    /**
     * Stores the providers without calling them. The argument order must match create and the
     * SceneDtoImporter constructor, or the three mapper providers would be silently mixed up.
     */
    public SceneDtoImporter_Factory(Provider<ScenesConfigRepository> scenesConfigRepositoryProvider,
                                    Provider<SceneNodeDtoImporter> sceneNodeDtoImporterProvider,
                                    Provider<AutomationDtoImporter> automationDtoImporterProvider,
                                    Provider<DelayedDtoImporter> delayedDtoImporterProvider,
                                    Provider<PowerProductionDtoImporter> powerProductionDtoImporterProvider,
                                    Provider<TempSensorDtoImporter> tempSensorDtoImporterProvider,
                                    Provider<WeatherStationDtoImporter> weatherStationDtoImporterProvider,
                                    Provider<BidirectionalMapper> accessTypeMapperProvider,
                                    Provider<BidirectionalMapper> gPIODirectionMapperProvider,
                                    Provider<BidirectionalMapper> gPIOFunctionMapperProvider) {
        this.scenesConfigRepositoryProvider = scenesConfigRepositoryProvider;
        this.sceneNodeDtoImporterProvider = sceneNodeDtoImporterProvider;
        this.automationDtoImporterProvider = automationDtoImporterProvider;
        this.delayedDtoImporterProvider = delayedDtoImporterProvider;
        this.powerProductionDtoImporterProvider = powerProductionDtoImporterProvider;
        this.tempSensorDtoImporterProvider = tempSensorDtoImporterProvider;
        this.weatherStationDtoImporterProvider = weatherStationDtoImporterProvider;
        this.accessTypeMapperProvider = accessTypeMapperProvider;
        this.gPIODirectionMapperProvider = gPIODirectionMapperProvider;
        this.gPIOFunctionMapperProvider = gPIOFunctionMapperProvider;
    }

    /**
     * Each call asks all ten providers for a value and constructs a new SceneDtoImporter. Two
     * calls therefore return distinct importers, even though they may share dependencies if the
     * providers return the same objects.
     */
    @Override
    public SceneDtoImporter get() {
        return newInstance(scenesConfigRepositoryProvider.get(), sceneNodeDtoImporterProvider.get(), automationDtoImporterProvider.get(), delayedDtoImporterProvider.get(), powerProductionDtoImporterProvider.get(), tempSensorDtoImporterProvider.get(), weatherStationDtoImporterProvider.get(), accessTypeMapperProvider.get(), gPIODirectionMapperProvider.get(), gPIOFunctionMapperProvider.get());
    }

    /**
     * Static entry point for building the factory. It does no more than wrap the providers in the
     * argument order given.
     */
    public static SceneDtoImporter_Factory create(Provider<ScenesConfigRepository> scenesConfigRepositoryProvider,
                                                  Provider<SceneNodeDtoImporter> sceneNodeDtoImporterProvider,
                                                  Provider<AutomationDtoImporter> automationDtoImporterProvider,
                                                  Provider<DelayedDtoImporter> delayedDtoImporterProvider,
                                                  Provider<PowerProductionDtoImporter> powerProductionDtoImporterProvider,
                                                  Provider<TempSensorDtoImporter> tempSensorDtoImporterProvider,
                                                  Provider<WeatherStationDtoImporter> weatherStationDtoImporterProvider,
                                                  Provider<BidirectionalMapper> accessTypeMapperProvider,
                                                  Provider<BidirectionalMapper> gPIODirectionMapperProvider,
                                                  Provider<BidirectionalMapper> gPIOFunctionMapperProvider) {
        return new SceneDtoImporter_Factory(scenesConfigRepositoryProvider, sceneNodeDtoImporterProvider, automationDtoImporterProvider, delayedDtoImporterProvider, powerProductionDtoImporterProvider, tempSensorDtoImporterProvider, weatherStationDtoImporterProvider, accessTypeMapperProvider, gPIODirectionMapperProvider, gPIOFunctionMapperProvider);
    }

    /**
     * Builds the importer directly from resolved dependencies. It passes the three mappers in the
     * same position as the constructor expects: access type, GPIO direction, GPIO function.
     */
    public static SceneDtoImporter newInstance(ScenesConfigRepository scenesConfigRepository,
                                               SceneNodeDtoImporter sceneNodeDtoImporter,
                                               AutomationDtoImporter automationDtoImporter,
                                               DelayedDtoImporter delayedDtoImporter,
                                               PowerProductionDtoImporter powerProductionDtoImporter,
                                               TempSensorDtoImporter tempSensorDtoImporter,
                                               WeatherStationDtoImporter weatherStationDtoImporter,
                                               BidirectionalMapper accessTypeMapper,
                                               BidirectionalMapper gPIODirectionMapper,
                                               BidirectionalMapper gPIOFunctionMapper) {
        return new SceneDtoImporter(scenesConfigRepository, sceneNodeDtoImporter, automationDtoImporter, delayedDtoImporter, powerProductionDtoImporter, tempSensorDtoImporter, weatherStationDtoImporter, accessTypeMapper, gPIODirectionMapper, gPIOFunctionMapper);
    }
}
