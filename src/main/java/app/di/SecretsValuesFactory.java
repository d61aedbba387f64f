/*
 * Static Dagger factory helper that derives the secrets values for the app's package through
 * SecurityModule and throws on null.
 */
package app.di;

import android.content.Context;

import app.security.SecretsValues;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SecretsValuesFactory implements Factory<SecretsValues> {
  public static SecretsValues provideSecretsValues(Context context) {
    return Preconditions.checkNotNullFromProvides(SecurityModule.INSTANCE.provideSecretsValues(context));
  }
}
