/*
 * Dagger factory for ScenesConfigParserImpl. It holds a provider for the exporter, the repository
 * and the DTO importer, resolves all three on each get() call and builds a new parser. newInstance
 * builds one from dependencies that are already resolved.
 */
package ch.dalranex.esmartlive.model.scenes.api.parsers;

import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScenesConfigParserImpl_Factory implements Factory<ScenesConfigParserImpl> {
    private final Provider<SceneDtoExporter> sceneDtoExporterProvider;
    private final Provider<ScenesConfigRepository> scenesConfigRepositoryProvider;
    private final Provider<ScenesConfigDtoImporter> scenesConfigDtoImporterProvider;

    public ScenesConfigParserImpl_Factory(Provider<SceneDtoExporter> sceneDtoExporterProvider, Provider<ScenesConfigRepository> scenesConfigRepositoryProvider, Provider<ScenesConfigDtoImporter> scenesConfigDtoImporterProvider) {
        this.sceneDtoExporterProvider = sceneDtoExporterProvider;
        this.scenesConfigRepositoryProvider = scenesConfigRepositoryProvider;
        this.scenesConfigDtoImporterProvider = scenesConfigDtoImporterProvider;
    }

    @Override
    public ScenesConfigParserImpl get() {
        // Providers are resolved in constructor order on every call, so each get() yields a
        // separate parser instance.
        return newInstance(this.sceneDtoExporterProvider.get(), this.scenesConfigRepositoryProvider.get(), this.scenesConfigDtoImporterProvider.get());
    }

    /**
     * Static creation entry point. Its arguments must follow constructor order: exporter, then
     * repository, then DTO importer.
     */
    public static ScenesConfigParserImpl_Factory create(Provider<SceneDtoExporter> provider, Provider<ScenesConfigRepository> provider2, Provider<ScenesConfigDtoImporter> provider3) {
        return new ScenesConfigParserImpl_Factory(provider, provider2, provider3);
    }

    /**
     * Builds the parser directly without touching any provider.
     */
    public static ScenesConfigParserImpl newInstance(SceneDtoExporter sceneDtoExporter, ScenesConfigRepository scenesConfigRepository, ScenesConfigDtoImporter scenesConfigDtoImporter) {
        return new ScenesConfigParserImpl(sceneDtoExporter, scenesConfigRepository, scenesConfigDtoImporter);
    }
}
