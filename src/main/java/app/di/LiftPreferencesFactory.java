/*
 * Static Dagger factory helper that opens the lift preferences through the singleton
 * LiftConfigModule for a context and throws on a null result.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LiftPreferencesFactory implements Factory<SharedPreferences> {
  public static SharedPreferences provideLiftPreferences(Context context) {
    return Preconditions.checkNotNullFromProvides(LiftConfigModule.INSTANCE.provideLiftPreferences(context));
  }
}
