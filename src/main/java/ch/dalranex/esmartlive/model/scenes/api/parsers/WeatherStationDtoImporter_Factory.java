/*
 * Builds WeatherStationDtoImporter instances for Dagger from a repository provider and two mapper
 * providers. create wraps them. get pulls one value from each provider per call and passes them to
 * newInstance, which calls the importer's @Inject constructor.
 */
package ch.dalranex.esmartlive.model.scenes.api.parsers;

import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.mapping.BidirectionalMapper;

public final class WeatherStationDtoImporter_Factory implements Factory {
  /**
   * The order is repository, then channel type mapper, then access type mapper, matching the
   * importer's constructor. Because the two mapper providers share a type, swapping them still
   * compiles and would feed channel codes to the access type mapper.
   */
  private final Provider<ScenesConfigRepository> scenesConfigRepositoryProvider;

  private final Provider<BidirectionalMapper> weatherStationChannelTypeMapperProvider;

  private final Provider<BidirectionalMapper> accessTypeMapperProvider;

  public WeatherStationDtoImporter_Factory(
      Provider<ScenesConfigRepository> scenesConfigRepositoryProvider,
      Provider<BidirectionalMapper> weatherStationChannelTypeMapperProvider,
      Provider<BidirectionalMapper> accessTypeMapperProvider) {
    this.scenesConfigRepositoryProvider = scenesConfigRepositoryProvider;
    this.weatherStationChannelTypeMapperProvider = weatherStationChannelTypeMapperProvider;
    this.accessTypeMapperProvider = accessTypeMapperProvider;
  }

  @Override
  public WeatherStationDtoImporter get() {
    // Each call builds a new importer. Whether the repository and mappers are shared depends only
    // on the providers given to create or the constructor.
    return newInstance(scenesConfigRepositoryProvider.get(), weatherStationChannelTypeMapperProvider.get(), accessTypeMapperProvider.get());
  }

  public static WeatherStationDtoImporter_Factory create(
      Provider<ScenesConfigRepository> scenesConfigRepositoryProvider,
      Provider<BidirectionalMapper> weatherStationChannelTypeMapperProvider,
      Provider<BidirectionalMapper> accessTypeMapperProvider) {
    return new WeatherStationDtoImporter_Factory(scenesConfigRepositoryProvider, weatherStationChannelTypeMapperProvider, accessTypeMapperProvider);
  }

  public static WeatherStationDtoImporter newInstance(ScenesConfigRepository scenesConfigRepository,
      BidirectionalMapper weatherStationChannelTypeMapper, BidirectionalMapper accessTypeMapper) {
    return new WeatherStationDtoImporter(scenesConfigRepository, weatherStationChannelTypeMapper, accessTypeMapper);
  }
}
