package scenes.di;

import ch.dalranex.esmartlive.model.scenes.ScenesConfigRepositoryImpl;
import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;

public abstract class ScenesConfigRepositoryBinding implements r9.b_2 {

    /**
     * Delegates to ScenesModule.INSTANCE, so the repository implementation chosen there is the one
     * returned.
     */
    public static ScenesConfigRepository bindScenesConfigRepository(ScenesConfigRepositoryImpl impl) {
        return (ScenesConfigRepository) r9.d_2.d(ScenesModule.INSTANCE.provideScenesConfigRepository(impl));
    }
}
