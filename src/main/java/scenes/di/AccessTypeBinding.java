/*
 * Provides the access-type mapper as a BidirectionalMapper through ScenesModule, and throws if the
 * module returns null.
 */
package scenes.di;

import app.mapping.BidirectionalMapper;

import ch.dalranex.esmartlive.model.scenes.api.mappers.AccessTypeMapper;

public abstract class AccessTypeBinding implements dagger.internal.Factory {

    public static BidirectionalMapper bindAccessType(AccessTypeMapper impl) {
        return (BidirectionalMapper) dagger.internal.Preconditions.checkNotNullFromProvides(ScenesModule.INSTANCE.provideAccessType(impl));
    }
}
