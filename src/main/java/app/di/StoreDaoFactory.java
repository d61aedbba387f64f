/*
 * Static Dagger factory helper that fetches the public transportation DAO from the given database
 * via DatabaseModule and throws if it is null.
 */
package app.di;

import app.dao.PublicTransportationDao;

import ch.dalranex.esmartlive.db.ESmartAppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class StoreDaoFactory implements Factory<PublicTransportationDao> {
  public static PublicTransportationDao provideStoreDao(DatabaseModule instance,
      ESmartAppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideStoreDao(database));
  }
}
