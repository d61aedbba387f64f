/*
 * Supplies DoorsListManager objects: create returns one shared factory, built when the nested
 * holder class first loads, while get and newInstance construct a new manager on every call.
 */
package ch.dalranex.esmartlive.model;

import dagger.internal.Factory;

public final class DoorsListManager_Factory implements Factory {
  @Override
  public DoorsListManager get() {
    return newInstance();
  }

  public static DoorsListManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DoorsListManager newInstance() {
    return new DoorsListManager();
  }

  private static final class InstanceHolder {
    private static final DoorsListManager_Factory INSTANCE = new DoorsListManager_Factory();
  }
}
