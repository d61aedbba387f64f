/*
 * Supplies DemoMode objects: create returns one shared factory, built when the nested holder class
 * first loads, while get and newInstance construct a new DemoMode on every call.
 */
package ch.dalranex.esmartlive.model;

import dagger.internal.Factory;

public final class DemoMode_Factory implements Factory {
  @Override
  public DemoMode get() {
    return newInstance();
  }

  public static DemoMode_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DemoMode newInstance() {
    return new DemoMode();
  }

  private static final class InstanceHolder {
    private static final DemoMode_Factory INSTANCE = new DemoMode_Factory();
  }
}
