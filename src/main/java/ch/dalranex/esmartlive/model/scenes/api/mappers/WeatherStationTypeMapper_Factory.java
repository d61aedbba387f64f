/*
 * Dagger factory for WeatherStationTypeMapper; create returns one lazily built shared factory, and
 * get or newInstance each build a new mapper with no dependencies.
 */
package ch.dalranex.esmartlive.model.scenes.api.mappers;

import dagger.internal.Factory;

public final class WeatherStationTypeMapper_Factory implements Factory {
  public WeatherStationTypeMapper_Factory() {
  }

  @Override
  public WeatherStationTypeMapper get() {
    return newInstance();
  }

  public static WeatherStationTypeMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WeatherStationTypeMapper newInstance() {
    return new WeatherStationTypeMapper();
  }

  /**
   * Initialized only when create first touches INSTANCE.
   */
  private static final class InstanceHolder {
    private static final WeatherStationTypeMapper_Factory INSTANCE = new WeatherStationTypeMapper_Factory();
  }
}
