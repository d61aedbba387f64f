/*
 * Static Dagger factory helper that asks the singleton SecurityModule for a key factory matching
 * the algorithm in the given secrets values, rejecting null.
 */
package app.di;

import app.security.SecretsValues;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.crypto.SecretKeyFactory;

public abstract class SecretKeyFactoryProvider implements Factory<SecretKeyFactory> {
  public static SecretKeyFactory provideSecretKeyFactory(SecretsValues secretsValues) {
    return Preconditions.checkNotNullFromProvides(SecurityModule.INSTANCE.provideSecretKeyFactory(secretsValues));
  }
}
