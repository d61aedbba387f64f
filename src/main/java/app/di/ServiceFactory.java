/*
 * Static Dagger factory helper that routes a SnapshotCacheHelperImpl through the singleton
 * ServiceModule so it is exposed as an AlertProcessor, rejecting null.
 */
package app.di;

import ch.dalranex.esmartlive.services.AlertProcessor;
import ch.dalranex.esmartlive.services.SnapshotCacheHelperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ServiceFactory implements Factory<AlertProcessor> {
  public static AlertProcessor provideService(SnapshotCacheHelperImpl impl) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideService(impl));
  }
}
