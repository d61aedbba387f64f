/*
 * Builds WeatherStationDtoExporter instances for Dagger from a repository provider and two mapper
 * providers. create wraps them. get pulls one value from each provider per call and hands them to
 * newInstance, which calls the exporter's constructor.
 */
package ch.dalranex.esmartlive.model.scenes.api.parsers;

import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.mapping.BidirectionalMapper;

public final class WeatherStationDtoExporter_Factory implements Factory {
  /**
   * Here the repository comes first, then the channel type mapper, then the access type mapper,
   * unlike the temperature sensor factories. The two mapper providers share a type, so a swap
   * compiles and would give the exporter the wrong mapper.
   */
  private final Provider<ScenesConfigRepository> scenesConfigRepositoryProvider;

  private final Provider<BidirectionalMapper> weatherStationChannelTypeMapperProvider;

  private final Provider<BidirectionalMapper> accessTypeMapperProvider;

  public WeatherStationDtoExporter_Factory(
      Provider<ScenesConfigRepository> scenesConfigRepositoryProvider,
      Provider<BidirectionalMapper> weatherStationChannelTypeMapperProvider,
      Provider<BidirectionalMapper> accessTypeMapperProvider) {
    this.scenesConfigRepositoryProvider = scenesConfigRepositoryProvider;
    this.weatherStationChannelTypeMapperProvider = weatherStationChannelTypeMapperProvider;
    this.accessTypeMapperProvider = accessTypeMapperProvider;
  }

  @Override
  public WeatherStationDtoExporter get() {
    // Each call builds a new exporter. Whether its dependencies are shared is up to the providers.
    return newInstance(scenesConfigRepositoryProvider.get(), weatherStationChannelTypeMapperProvider.get(), accessTypeMapperProvider.get());
  }

  public static WeatherStationDtoExporter_Factory create(
      Provider<ScenesConfigRepository> scenesConfigRepositoryProvider,
      Provider<BidirectionalMapper> weatherStationChannelTypeMapperProvider,
      Provider<BidirectionalMapper> accessTypeMapperProvider) {
    return new WeatherStationDtoExporter_Factory(scenesConfigRepositoryProvider, weatherStationChannelTypeMapperProvider, accessTypeMapperProvider);
  }

  public static WeatherStationDtoExporter newInstance(ScenesConfigRepository scenesConfigRepository,
      BidirectionalMapper weatherStationChannelTypeMapper, BidirectionalMapper accessTypeMapper) {
    return new WeatherStationDtoExporter(scenesConfigRepository, weatherStationChannelTypeMapper, accessTypeMapper);
  }
}
