package scenes.di;

import app.mapping.BidirectionalMapper;

import ch.dalranex.esmartlive.model.scenes.api.mappers.PowerProductionTypeMapper;

public abstract class PowerProductionTypeBinding implements r9.b_2 {

    /**
     * Delegates to ScenesModule.INSTANCE; providePowerProductionType decides what is returned
     * here.
     */
    public static BidirectionalMapper bindPowerProductionType(PowerProductionTypeMapper impl) {
        return (BidirectionalMapper) r9.d_2.d(ScenesModule.INSTANCE.providePowerProductionType(impl));
    }
}
