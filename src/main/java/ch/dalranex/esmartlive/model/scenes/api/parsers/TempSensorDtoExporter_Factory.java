/*
 * Builds TempSensorDtoExporter instances for Dagger from two BidirectionalMapper providers and one
 * ScenesConfigRepository provider. create wraps the providers. get pulls one value from each
 * provider and passes them to newInstance, which calls the exporter's constructor directly.
 */
package ch.dalranex.esmartlive.model.scenes.api.parsers;

import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.mapping.BidirectionalMapper;

public final class TempSensorDtoExporter_Factory implements Factory {
  /**
   * Both mapper providers have the same type, so the compiler cannot catch a swap. The
   * constructor, create and newInstance all take the temperature sensor type mapper first and the
   * access type mapper second, and this order must match the exporter's constructor.
   */
  private final Provider<BidirectionalMapper> tempSensorTypeMapperProvider;

  private final Provider<BidirectionalMapper> accessTypeMapperProvider;

  private final Provider<ScenesConfigRepository> scenesConfigRepositoryProvider;

  public TempSensorDtoExporter_Factory(
      Provider<BidirectionalMapper> tempSensorTypeMapperProvider,
      Provider<BidirectionalMapper> accessTypeMapperProvider,
      Provider<ScenesConfigRepository> scenesConfigRepositoryProvider) {
    this.tempSensorTypeMapperProvider = tempSensorTypeMapperProvider;
    this.accessTypeMapperProvider = accessTypeMapperProvider;
    this.scenesConfigRepositoryProvider = scenesConfigRepositoryProvider;
  }

  @Override
  public TempSensorDtoExporter get() {
    // Nothing is cached here: each call asks every provider again and builds a new exporter, so
    // whether dependencies are shared depends only on the providers passed in.
    return newInstance(tempSensorTypeMapperProvider.get(), accessTypeMapperProvider.get(), scenesConfigRepositoryProvider.get());
  }

  public static TempSensorDtoExporter_Factory create(
      Provider<BidirectionalMapper> tempSensorTypeMapperProvider,
      Provider<BidirectionalMapper> accessTypeMapperProvider,
      Provider<ScenesConfigRepository> scenesConfigRepositoryProvider) {
    return new TempSensorDtoExporter_Factory(tempSensorTypeMapperProvider, accessTypeMapperProvider, scenesConfigRepositoryProvider);
  }

  public static TempSensorDtoExporter newInstance(BidirectionalMapper tempSensorTypeMapper,
      BidirectionalMapper accessTypeMapper, ScenesConfigRepository scenesConfigRepository) {
    return new TempSensorDtoExporter(tempSensorTypeMapper, accessTypeMapper, scenesConfigRepository);
  }
}
