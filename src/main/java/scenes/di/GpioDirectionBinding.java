package scenes.di;

import app.mapping.BidirectionalMapper;

import ch.dalranex.esmartlive.model.scenes.api.mappers.GPIODirectionMapper;

public abstract class GpioDirectionBinding implements r9.b_2 {

    /**
     * Delegates to ScenesModule.INSTANCE; provideGpioDirection decides what is returned here.
     */
    public static BidirectionalMapper bindGpioDirection(GPIODirectionMapper impl) {
        return (BidirectionalMapper) r9.d_2.d(ScenesModule.INSTANCE.provideGpioDirection(impl));
    }
}
