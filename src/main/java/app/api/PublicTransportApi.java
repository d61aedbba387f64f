package app.api;

/**
 * Retrofit service of the public transport server, created by NetworkModule.
 */
public interface PublicTransportApi {
}
