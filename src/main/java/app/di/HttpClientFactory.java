/*
 * Static Dagger factory helper returning the HTTP client built by NetworkModule, failing if it is
 * null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public abstract class HttpClientFactory implements Factory<OkHttpClient> {
  public static OkHttpClient provideHttpClient(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHttpClient());
  }
}
