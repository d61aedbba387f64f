/*
 * Lets dependency injection obtain UnitFormatter instances. Each get call builds a new formatter
 * from the Context the provider currently supplies.
 */
package ch.dalranex.esmartlive.model;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UnitFormatter_Factory implements Factory<UnitFormatter> {
  private final Provider<Context> contextProvider;

  public UnitFormatter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UnitFormatter get() {
    return newInstance(contextProvider.get());
  }

  public static UnitFormatter_Factory create(Provider<Context> contextProvider) {
    return new UnitFormatter_Factory(contextProvider);
  }

  /**
   * Static path that bypasses the provider when the caller already holds a Context.
   */
  public static UnitFormatter newInstance(Context context) {
    return new UnitFormatter(context);
  }
}
