/*
 * Singleton module whose one provider returns the given SnapshotCacheHelperImpl unchanged but
 * typed as AlertProcessor, after failing fast on a null argument.
 */
package app.di;

import ch.dalranex.esmartlive.services.AlertProcessor;
import ch.dalranex.esmartlive.services.SnapshotCacheHelperImpl;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceModule {
    public static final ServiceModule INSTANCE = new ServiceModule();

    private ServiceModule(){}

    public final AlertProcessor provideService(SnapshotCacheHelperImpl impl){
        Intrinsics.checkNotNullParameter(impl, "impl");
        return impl;
    }
}
