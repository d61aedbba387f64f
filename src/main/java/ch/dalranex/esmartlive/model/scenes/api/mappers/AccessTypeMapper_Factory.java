/*
 * Supplies AccessTypeMapper instances for dependency injection: create returns one shared factory
 * held in a lazily loaded holder class, and each get call builds a fresh mapper through
 * newInstance.
 */
package ch.dalranex.esmartlive.model.scenes.api.mappers;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccessTypeMapper_Factory implements Factory<AccessTypeMapper> {
  @Override
  public AccessTypeMapper get() {
    return newInstance();
  }

  public static AccessTypeMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccessTypeMapper newInstance() {
    return new AccessTypeMapper();
  }

  private static final class InstanceHolder {
    private static final AccessTypeMapper_Factory INSTANCE = new AccessTypeMapper_Factory();
  }
}
