/*
 * Dagger factory that builds AutomationDtoImporter from providers of the automation type mapper
 * and the scenes config repository.
 */
package ch.dalranex.esmartlive.model.scenes.api.parsers;

import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;

import app.mapping.BidirectionalMapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AutomationDtoImporter_Factory implements Factory {
  private final Provider<BidirectionalMapper> automationTypeMapperProvider;

  private final Provider<ScenesConfigRepository> scenesConfigRepositoryProvider;

  public AutomationDtoImporter_Factory(Provider<BidirectionalMapper> automationTypeMapperProvider,
      Provider<ScenesConfigRepository> scenesConfigRepositoryProvider) {
    this.automationTypeMapperProvider = automationTypeMapperProvider;
    this.scenesConfigRepositoryProvider = scenesConfigRepositoryProvider;
  }

  /**
   * Reads both providers on each call, so every get yields a new importer holding the instances
   * the providers return at that moment.
   */
  @Override
  public AutomationDtoImporter get() {
    return newInstance(automationTypeMapperProvider.get(), scenesConfigRepositoryProvider.get());
  }

  /**
   * Keeps no shared factory; every call builds a new one around the given providers, unlike the
   * holder-based mapper factories.
   */
  public static AutomationDtoImporter_Factory create(
      Provider<BidirectionalMapper> automationTypeMapperProvider,
      Provider<ScenesConfigRepository> scenesConfigRepositoryProvider) {
    return new AutomationDtoImporter_Factory(automationTypeMapperProvider, scenesConfigRepositoryProvider);
  }

  /**
   * Builds an importer from ready-made dependencies, bypassing the providers entirely.
   */
  public static AutomationDtoImporter newInstance(BidirectionalMapper automationTypeMapper,
      ScenesConfigRepository scenesConfigRepository) {
    return new AutomationDtoImporter(automationTypeMapper, scenesConfigRepository);
  }
}
