/*
 * Dagger factory for ScenesConfigDtoImporter. It keeps one provider for each constructor argument
 * and builds a new importer on every get() call, while newInstance takes the two dependencies
 * directly.
 */
package ch.dalranex.esmartlive.model.scenes.api.parsers;

import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScenesConfigDtoImporter_Factory implements Factory<ScenesConfigDtoImporter> {
    private final Provider<ScenesConfigRepository> scenesConfigRepositoryProvider;
    private final Provider<SceneDtoImporter> sceneDtoImporterProvider;

    public ScenesConfigDtoImporter_Factory(Provider<ScenesConfigRepository> scenesConfigRepositoryProvider, Provider<SceneDtoImporter> sceneDtoImporterProvider) {
        this.scenesConfigRepositoryProvider = scenesConfigRepositoryProvider;
        this.sceneDtoImporterProvider = sceneDtoImporterProvider;
    }

    @Override
    public ScenesConfigDtoImporter get() {
        // Both providers are queried on each call, in constructor-argument order, and the results
        // go to newInstance.
        return newInstance(this.scenesConfigRepositoryProvider.get(), this.sceneDtoImporterProvider.get());
    }

    /**
     * Static creation entry point. Its arguments must be in constructor order: the repository
     * provider first, then the scene importer provider.
     */
    public static ScenesConfigDtoImporter_Factory create(Provider<ScenesConfigRepository> provider, Provider<SceneDtoImporter> provider2) {
        return new ScenesConfigDtoImporter_Factory(provider, provider2);
    }

    /**
     * Builds the importer directly from dependencies that are already resolved.
     */
    public static ScenesConfigDtoImporter newInstance(ScenesConfigRepository scenesConfigRepository, SceneDtoImporter sceneDtoImporter) {
        return new ScenesConfigDtoImporter(scenesConfigRepository, sceneDtoImporter);
    }
}
