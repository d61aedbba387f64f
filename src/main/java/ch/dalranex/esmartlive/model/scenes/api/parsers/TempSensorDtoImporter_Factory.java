/*
 * Builds TempSensorDtoImporter instances for Dagger. create stores three providers. get pulls one
 * value from each and passes them to newInstance, which calls the importer's @Inject constructor
 * with the same argument order.
 */
package ch.dalranex.esmartlive.model.scenes.api.parsers;

import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.mapping.BidirectionalMapper;

public final class TempSensorDtoImporter_Factory implements Factory {
  /**
   * The two BidirectionalMapper providers have the same type, so a swap still compiles. Keep the
   * temperature sensor type mapper first and the access type mapper second in every signature of
   * this class.
   */
  private final Provider<BidirectionalMapper> tempSensorTypeMapperProvider;

  private final Provider<BidirectionalMapper> accessTypeMapperProvider;

  private final Provider<ScenesConfigRepository> scenesConfigRepositoryProvider;

  public TempSensorDtoImporter_Factory(
      Provider<BidirectionalMapper> tempSensorTypeMapperProvider,
      Provider<BidirectionalMapper> accessTypeMapperProvider,
      Provider<ScenesConfigRepository> scenesConfigRepositoryProvider) {
    this.tempSensorTypeMapperProvider = tempSensorTypeMapperProvider;
    this.accessTypeMapperProvider = accessTypeMapperProvider;
    this.scenesConfigRepositoryProvider = scenesConfigRepositoryProvider;
  }

  @Override
  public TempSensorDtoImporter get() {
    // A new importer is built on every call. Whether its mappers and repository are shared depends
    // only on what the providers return.
    return newInstance(tempSensorTypeMapperProvider.get(), accessTypeMapperProvider.get(), scenesConfigRepositoryProvider.get());
  }

  public static TempSensorDtoImporter_Factory create(
      Provider<BidirectionalMapper> tempSensorTypeMapperProvider,
      Provider<BidirectionalMapper> accessTypeMapperProvider,
      Provider<ScenesConfigRepository> scenesConfigRepositoryProvider) {
    return new TempSensorDtoImporter_Factory(tempSensorTypeMapperProvider, accessTypeMapperProvider, scenesConfigRepositoryProvider);
  }

  public static TempSensorDtoImporter newInstance(BidirectionalMapper tempSensorTypeMapper,
      BidirectionalMapper accessTypeMapper, ScenesConfigRepository scenesConfigRepository) {
    return new TempSensorDtoImporter(tempSensorTypeMapper, accessTypeMapper, scenesConfigRepository);
  }
}
