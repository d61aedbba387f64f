package app.di;

import app.dao.CallarenCallDao;

import ch.dalranex.esmartlive.db.ESmartAppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LogDaoFactory implements Factory<CallarenCallDao> {
  /**
   * Yields the CallarenCallDao of the given database, despite the Log name.
   */
  public static CallarenCallDao provideLogDao(DatabaseModule instance,
      ESmartAppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogDao(database));
  }
}
