/*
 * Static Dagger factory helper that obtains the Room database from DatabaseModule for a given
 * context and throws if the module returns null.
 */
package app.di;

import android.content.Context;

import ch.dalranex.esmartlive.db.ESmartAppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DatabaseFactory implements Factory<ESmartAppDatabase> {
  public static ESmartAppDatabase provideDatabase(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(context));
  }
}
