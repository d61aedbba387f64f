/*
 * Builds PublicTransportationStationBoardsManager objects for Dagger from a context provider and a
 * repository provider. get reads both providers on each call and hands them to newInstance, which
 * always constructs a new manager. Each instance keeps its own station board cache keyed by
 * transport id, so separate get calls never share cached boards.
 */
package ch.dalranex.esmartlive.newui.model.publictransportation;

import android.content.Context;

import dagger.internal.Factory;

import app.repository.PublicTransportRepository;

import javax.inject.Provider;

public final class PublicTransportationStationBoardsManager_Factory implements Factory {

  private final Provider<Context> contextProvider;
  private final Provider<PublicTransportRepository> publicTransportationRepositoryProvider;

  public PublicTransportationStationBoardsManager_Factory(Provider<Context> contextProvider, Provider<PublicTransportRepository> publicTransportationRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.publicTransportationRepositoryProvider = publicTransportationRepositoryProvider;
  }

  public static PublicTransportationStationBoardsManager_Factory create(Provider<Context> contextProvider, Provider<PublicTransportRepository> publicTransportationRepositoryProvider) {
    return new PublicTransportationStationBoardsManager_Factory(contextProvider, publicTransportationRepositoryProvider);
  }

  public static PublicTransportationStationBoardsManager newInstance(Context context, PublicTransportRepository publicTransportationRepository) {
    return new PublicTransportationStationBoardsManager(context, publicTransportationRepository);
  }

  @Override
  public PublicTransportationStationBoardsManager get() {
    // The manager keeps this context only as a weak reference and starts no fetch task once it has
    // been collected.
    return newInstance(contextProvider.get(), publicTransportationRepositoryProvider.get());
  }
}
