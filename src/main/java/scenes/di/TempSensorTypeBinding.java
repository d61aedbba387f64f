package scenes.di;

import app.mapping.BidirectionalMapper;

import ch.dalranex.esmartlive.model.scenes.api.mappers.TempSensorTypeMapper;

public abstract class TempSensorTypeBinding implements r9.b_2 {

    /**
     * Delegates to ScenesModule.INSTANCE; provideTempSensorType decides what is returned here.
     */
    public static BidirectionalMapper bindTempSensorType(TempSensorTypeMapper impl) {
        return (BidirectionalMapper) r9.d_2.d(ScenesModule.INSTANCE.provideTempSensorType(impl));
    }
}
