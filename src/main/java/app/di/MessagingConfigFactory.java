/*
 * Static Dagger factory helper returning the Gson instance built by AppModule, throwing if it is
 * null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MessagingConfigFactory implements Factory<com.google.gson.Gson> {
  public static com.google.gson.Gson provideMessagingConfig(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMessagingConfig());
  }
}
