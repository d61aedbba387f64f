/*
 * Hands GPIOFunctionMapper to dependency injection; create returns a single factory held in a
 * lazily loaded nested class, and get calls newInstance to build a new mapper each time.
 */
package ch.dalranex.esmartlive.model.scenes.api.mappers;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GPIOFunctionMapper_Factory implements Factory<GPIOFunctionMapper> {
  @Override
  public GPIOFunctionMapper get() {
    return newInstance();
  }

  public static GPIOFunctionMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GPIOFunctionMapper newInstance() {
    return new GPIOFunctionMapper();
  }

  private static final class InstanceHolder {
    private static final GPIOFunctionMapper_Factory INSTANCE = new GPIOFunctionMapper_Factory();
  }
}
