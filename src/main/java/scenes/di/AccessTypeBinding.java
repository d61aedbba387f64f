package scenes.di;

import app.mapping.BidirectionalMapper;

import ch.dalranex.esmartlive.model.scenes.api.mappers.AccessTypeMapper;

public abstract class AccessTypeBinding implements r9.b_2 {

    /**
     * Delegates to ScenesModule.INSTANCE, so changes to provideAccessType apply here.
     */
    public static BidirectionalMapper bindAccessType(AccessTypeMapper impl) {
        return (BidirectionalMapper) r9.d_2.d(ScenesModule.INSTANCE.provideAccessType(impl));
    }
}
