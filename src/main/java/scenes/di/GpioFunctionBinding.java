package scenes.di;

import app.mapping.BidirectionalMapper;

import ch.dalranex.esmartlive.model.scenes.api.mappers.GPIOFunctionMapper;

public abstract class GpioFunctionBinding implements r9.b_2 {

    /**
     * Delegates to ScenesModule.INSTANCE, so changes to provideGpioFunction apply here.
     */
    public static BidirectionalMapper bindGpioFunction(GPIOFunctionMapper impl) {
        return (BidirectionalMapper) r9.d_2.d(ScenesModule.INSTANCE.provideGpioFunction(impl));
    }
}
