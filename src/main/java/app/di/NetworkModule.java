/*
 * Builds the network chain in order: a default OkHttp client feeds Retrofit, which then creates
 * the transport API.
 */
package app.di;

import app.api.PublicTransportApi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {
    OkHttpClient provideHttpClient() {
        return new OkHttpClient.Builder()
                .build();
    }

    PublicTransportApi provideApiService(Retrofit retrofit) {
        return retrofit.create(PublicTransportApi.class);
    }

    Retrofit provideRetrofit(OkHttpClient client) {
        // Retrofit rejects a base URL not ending in a slash; responses are parsed by a default
        // Gson converter.
        return new Retrofit.Builder()
                .baseUrl("https://transport.vendor.example/v1/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }
}
