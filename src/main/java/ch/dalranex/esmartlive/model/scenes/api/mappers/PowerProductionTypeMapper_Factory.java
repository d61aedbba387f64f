/*
 * Supplies PowerProductionTypeMapper to dependency injection: create always returns the one
 * factory stored in a lazily loaded holder class, while get and newInstance build a new,
 * field-less mapper on every call.
 */
package ch.dalranex.esmartlive.model.scenes.api.mappers;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PowerProductionTypeMapper_Factory implements Factory<PowerProductionTypeMapper> {
  @Override
  public PowerProductionTypeMapper get() {
    return newInstance();
  }

  public static PowerProductionTypeMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PowerProductionTypeMapper newInstance() {
    return new PowerProductionTypeMapper();
  }

  private static final class InstanceHolder {
    private static final PowerProductionTypeMapper_Factory INSTANCE = new PowerProductionTypeMapper_Factory();
  }
}
