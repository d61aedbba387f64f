/*
 * Provides ScenesConfigRepositoryImpl as the ScenesConfigRepository interface through
 * ScenesModule, and throws if the module returns null.
 */
package scenes.di;

import ch.dalranex.esmartlive.model.scenes.ScenesConfigRepositoryImpl;
import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;

public abstract class ScenesConfigRepositoryBinding implements dagger.internal.Factory {

    public static ScenesConfigRepository bindScenesConfigRepository(ScenesConfigRepositoryImpl impl) {
        return (ScenesConfigRepository) dagger.internal.Preconditions.checkNotNullFromProvides(ScenesModule.INSTANCE.provideScenesConfigRepository(impl));
    }
}
