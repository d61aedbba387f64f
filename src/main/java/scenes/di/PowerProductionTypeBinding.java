/*
 * Provides the power production type mapper as a BidirectionalMapper through ScenesModule, and
 * throws if the module returns null.
 */
package scenes.di;

import app.mapping.BidirectionalMapper;

import ch.dalranex.esmartlive.model.scenes.api.mappers.PowerProductionTypeMapper;

public abstract class PowerProductionTypeBinding implements dagger.internal.Factory {

    public static BidirectionalMapper bindPowerProductionType(PowerProductionTypeMapper impl) {
        return (BidirectionalMapper) dagger.internal.Preconditions.checkNotNullFromProvides(ScenesModule.INSTANCE.providePowerProductionType(impl));
    }
}
