/*
 * Dagger factory for SceneNodeDtoExporter. It holds a repository provider, resolves it on each
 * get(), and builds a new exporter from it; newInstance allows direct construction from a resolved
 * repository.
 */
package ch.dalranex.esmartlive.model.scenes.api.parsers;

import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SceneNodeDtoExporter_Factory implements Factory {
    private final Provider<ScenesConfigRepository> scenesConfigRepositoryProvider;

    public SceneNodeDtoExporter_Factory(
            Provider<ScenesConfigRepository> scenesConfigRepositoryProvider) {
        this.scenesConfigRepositoryProvider = scenesConfigRepositoryProvider;
    }

    @Override
    public SceneNodeDtoExporter get() {
        // Each call constructs a fresh exporter. Whether the repository is shared depends on the
        // provider.
        return newInstance(scenesConfigRepositoryProvider.get());
    }

    public static SceneNodeDtoExporter_Factory create(
            Provider<ScenesConfigRepository> scenesConfigRepositoryProvider) {
        return new SceneNodeDtoExporter_Factory(scenesConfigRepositoryProvider);
    }

    public static SceneNodeDtoExporter newInstance(
            ScenesConfigRepository scenesConfigRepository) {
        return new SceneNodeDtoExporter(scenesConfigRepository);
    }
}
