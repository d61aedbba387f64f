/*
 * Static Dagger factory helper that builds the transport API through NetworkModule from a Retrofit
 * instance, throwing if the module returns null.
 */
package app.di;

import app.api.PublicTransportApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class ApiServiceFactory implements Factory<PublicTransportApi> {
  public static PublicTransportApi provideApiService(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiService(retrofit));
  }
}
