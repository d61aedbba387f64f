/*
 * Builds LiftConfigImpl objects for Dagger from three providers: shared preferences, a coroutine
 * scope and an IO dispatcher. create only wraps the providers. get reads one value from each
 * provider on every call and hands them to newInstance. Because newInstance always runs the
 * constructor, every get call returns a new LiftConfigImpl rather than a shared one.
 */
package ch.dalranex.esmartlive.newui.model.lift;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class LiftConfigImpl_Factory implements Factory {

  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<CoroutineScope> scopeProvider;
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public LiftConfigImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider, Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.scopeProvider = scopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public static LiftConfigImpl_Factory create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new LiftConfigImpl_Factory(sharedPreferencesProvider, scopeProvider, ioDispatcherProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build the object without going through
   * providers.
   */
  public static LiftConfigImpl newInstance(SharedPreferences sharedPreferences, CoroutineScope scope, CoroutineDispatcher ioDispatcher) {
    return new LiftConfigImpl(sharedPreferences, scope, ioDispatcher);
  }

  @Override
  public LiftConfigImpl get() {
    return newInstance(sharedPreferencesProvider.get(), scopeProvider.get(), ioDispatcherProvider.get());
  }
}
