/*
 * Provides the GPIO function mapper as a BidirectionalMapper through ScenesModule, and throws if
 * the module returns null.
 */
package scenes.di;

import app.mapping.BidirectionalMapper;

import ch.dalranex.esmartlive.model.scenes.api.mappers.GPIOFunctionMapper;

public abstract class GpioFunctionBinding implements dagger.internal.Factory {

    public static BidirectionalMapper bindGpioFunction(GPIOFunctionMapper impl) {
        return (BidirectionalMapper) dagger.internal.Preconditions.checkNotNullFromProvides(ScenesModule.INSTANCE.provideGpioFunction(impl));
    }
}
