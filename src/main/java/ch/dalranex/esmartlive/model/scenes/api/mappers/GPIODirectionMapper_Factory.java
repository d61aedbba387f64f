/*
 * Gives dependency injection a way to obtain GPIODirectionMapper: create returns one factory
 * shared through a lazily loaded holder, and get delegates to newInstance, creating a new mapper
 * each time.
 */
package ch.dalranex.esmartlive.model.scenes.api.mappers;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GPIODirectionMapper_Factory implements Factory<GPIODirectionMapper> {
  @Override
  public GPIODirectionMapper get() {
    return newInstance();
  }

  public static GPIODirectionMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GPIODirectionMapper newInstance() {
    return new GPIODirectionMapper();
  }

  private static final class InstanceHolder {
    private static final GPIODirectionMapper_Factory INSTANCE = new GPIODirectionMapper_Factory();
  }
}
