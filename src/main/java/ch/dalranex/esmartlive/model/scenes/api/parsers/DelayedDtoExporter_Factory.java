/*
 * Dagger factory that builds DelayedDtoExporter from a provider of the scenes config repository.
 */
package ch.dalranex.esmartlive.model.scenes.api.parsers;

import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DelayedDtoExporter_Factory implements Factory {
  private final Provider<ScenesConfigRepository> scenesConfigRepositoryProvider;

  public DelayedDtoExporter_Factory(Provider<ScenesConfigRepository> scenesConfigRepositoryProvider) {
    this.scenesConfigRepositoryProvider = scenesConfigRepositoryProvider;
  }

  /**
   * Each call reads the provider afresh and returns a new exporter.
   */
  @Override
  public DelayedDtoExporter get() {
    return newInstance(scenesConfigRepositoryProvider.get());
  }

  /**
   * Returns a new factory on every call rather than a shared one.
   */
  public static DelayedDtoExporter_Factory create(
      Provider<ScenesConfigRepository> scenesConfigRepositoryProvider) {
    return new DelayedDtoExporter_Factory(scenesConfigRepositoryProvider);
  }

  /**
   * Direct construction from a repository instance, without any provider.
   */
  public static DelayedDtoExporter newInstance(ScenesConfigRepository scenesConfigRepository) {
    return new DelayedDtoExporter(scenesConfigRepository);
  }
}
