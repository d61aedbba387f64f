/*
 * Provides AutomationTypeMapper for dependency injection; create hands out one factory instance
 * kept in a lazily initialised holder, while get and newInstance construct a new mapper on every
 * call.
 */
package ch.dalranex.esmartlive.model.scenes.api.mappers;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AutomationTypeMapper_Factory implements Factory<AutomationTypeMapper> {
  @Override
  public AutomationTypeMapper get() {
    return newInstance();
  }

  public static AutomationTypeMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AutomationTypeMapper newInstance() {
    return new AutomationTypeMapper();
  }

  private static final class InstanceHolder {
    private static final AutomationTypeMapper_Factory INSTANCE = new AutomationTypeMapper_Factory();
  }
}
