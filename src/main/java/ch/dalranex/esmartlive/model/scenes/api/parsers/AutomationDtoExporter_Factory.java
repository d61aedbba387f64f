/*
 * Dagger factory that builds AutomationDtoExporter from two providers, one for the automation type
 * mapper and one for the scenes config repository.
 */
package ch.dalranex.esmartlive.model.scenes.api.parsers;

import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;

import app.mapping.BidirectionalMapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AutomationDtoExporter_Factory implements Factory {
  private final Provider<BidirectionalMapper> automationTypeMapperProvider;

  private final Provider<ScenesConfigRepository> scenesConfigRepositoryProvider;

  public AutomationDtoExporter_Factory(Provider<BidirectionalMapper> automationTypeMapperProvider,
      Provider<ScenesConfigRepository> scenesConfigRepositoryProvider) {
    this.automationTypeMapperProvider = automationTypeMapperProvider;
    this.scenesConfigRepositoryProvider = scenesConfigRepositoryProvider;
  }

  /**
   * Asks both providers on every call, so each get returns a new exporter wired with whatever
   * those providers supply at that moment.
   */
  @Override
  public AutomationDtoExporter get() {
    return newInstance(automationTypeMapperProvider.get(), scenesConfigRepositoryProvider.get());
  }

  /**
   * Unlike the mapper factories, this keeps no shared instance; each call wraps the given
   * providers in a new factory.
   */
  public static AutomationDtoExporter_Factory create(
      Provider<BidirectionalMapper> automationTypeMapperProvider,
      Provider<ScenesConfigRepository> scenesConfigRepositoryProvider) {
    return new AutomationDtoExporter_Factory(automationTypeMapperProvider, scenesConfigRepositoryProvider);
  }

  /**
   * Static path that builds an exporter directly from ready dependencies, without going through
   * providers.
   */
  public static AutomationDtoExporter newInstance(BidirectionalMapper automationTypeMapper,
      ScenesConfigRepository scenesConfigRepository) {
    return new AutomationDtoExporter(automationTypeMapper, scenesConfigRepository);
  }
}
