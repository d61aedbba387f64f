/*
 * Provides the GPIO direction mapper as a BidirectionalMapper through ScenesModule, and throws if
 * the module returns null.
 */
package scenes.di;

import app.mapping.BidirectionalMapper;

import ch.dalranex.esmartlive.model.scenes.api.mappers.GPIODirectionMapper;

public abstract class GpioDirectionBinding implements dagger.internal.Factory {

    public static BidirectionalMapper bindGpioDirection(GPIODirectionMapper impl) {
        return (BidirectionalMapper) dagger.internal.Preconditions.checkNotNullFromProvides(ScenesModule.INSTANCE.provideGpioDirection(impl));
    }
}
