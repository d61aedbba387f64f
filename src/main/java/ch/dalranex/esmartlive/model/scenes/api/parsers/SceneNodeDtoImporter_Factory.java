/*
 * Dagger factory for SceneNodeDtoImporter. Each get() call asks the provider for a repository and
 * builds a new importer around it, and newInstance lets callers that already hold a repository
 * build one directly.
 */
package ch.dalranex.esmartlive.model.scenes.api.parsers;

import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SceneNodeDtoImporter_Factory implements Factory<SceneNodeDtoImporter> {
    private final Provider<ScenesConfigRepository> scenesConfigRepositoryProvider;

    public SceneNodeDtoImporter_Factory(Provider<ScenesConfigRepository> scenesConfigRepositoryProvider) {
        this.scenesConfigRepositoryProvider = scenesConfigRepositoryProvider;
    }

    @Override
    public SceneNodeDtoImporter get() {
        // A new importer is built on every call; this factory keeps no cached instance.
        return newInstance(this.scenesConfigRepositoryProvider.get());
    }

    public static SceneNodeDtoImporter_Factory create(Provider<ScenesConfigRepository> provider) {
        return new SceneNodeDtoImporter_Factory(provider);
    }

    /**
     * Skips the provider and wraps the given repository directly.
     */
    public static SceneNodeDtoImporter newInstance(ScenesConfigRepository scenesConfigRepository) {
        return new SceneNodeDtoImporter(scenesConfigRepository);
    }
}
