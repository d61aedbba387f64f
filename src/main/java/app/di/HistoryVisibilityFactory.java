/*
 * Static Dagger factory helper that forwards AppModule's history visibility setting and throws if
 * the module returns null.
 */
package app.di;

import ch.dalranex.esmartlive.model.HistoryVisibility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class HistoryVisibilityFactory implements Factory<HistoryVisibility> {
  public static HistoryVisibility provideHistoryVisibility(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHistoryVisibility());
  }
}
