/*
 * Dagger factory for TempSensorTypeMapper; create hands out one shared factory, while each get
 * builds a fresh mapper.
 */
package ch.dalranex.esmartlive.model.scenes.api.mappers;

import dagger.internal.Factory;

public final class TempSensorTypeMapper_Factory implements Factory {
  public TempSensorTypeMapper_Factory() {
  }

  @Override
  public TempSensorTypeMapper get() {
    return newInstance();
  }

  public static TempSensorTypeMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TempSensorTypeMapper newInstance() {
    return new TempSensorTypeMapper();
  }

  /**
   * Holder class that builds the shared factory only when create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final TempSensorTypeMapper_Factory INSTANCE = new TempSensorTypeMapper_Factory();
  }
}
