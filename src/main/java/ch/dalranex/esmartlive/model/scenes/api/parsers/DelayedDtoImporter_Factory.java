/*
 * Dagger factory that builds DelayedDtoImporter from a provider of the scenes config repository.
 */
package ch.dalranex.esmartlive.model.scenes.api.parsers;

import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DelayedDtoImporter_Factory implements Factory {
  private final Provider<ScenesConfigRepository> scenesConfigRepositoryProvider;

  public DelayedDtoImporter_Factory(Provider<ScenesConfigRepository> scenesConfigRepositoryProvider) {
    this.scenesConfigRepositoryProvider = scenesConfigRepositoryProvider;
  }

  /**
   * Each call reads the provider again and returns a new importer.
   */
  @Override
  public DelayedDtoImporter get() {
    return newInstance(scenesConfigRepositoryProvider.get());
  }

  /**
   * Returns a new factory on every call; no shared instance is kept.
   */
  public static DelayedDtoImporter_Factory create(
      Provider<ScenesConfigRepository> scenesConfigRepositoryProvider) {
    return new DelayedDtoImporter_Factory(scenesConfigRepositoryProvider);
  }

  /**
   * Builds an importer straight from a repository instance, without a provider.
   */
  public static DelayedDtoImporter newInstance(ScenesConfigRepository scenesConfigRepository) {
    return new DelayedDtoImporter(scenesConfigRepository);
  }
}
