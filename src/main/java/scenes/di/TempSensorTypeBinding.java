/*
 * Provides the temperature sensor type mapper as a BidirectionalMapper through ScenesModule, and
 * throws if the module returns null.
 */
package scenes.di;

import app.mapping.BidirectionalMapper;

import ch.dalranex.esmartlive.model.scenes.api.mappers.TempSensorTypeMapper;

public abstract class TempSensorTypeBinding implements dagger.internal.Factory {

    public static BidirectionalMapper bindTempSensorType(TempSensorTypeMapper impl) {
        return (BidirectionalMapper) dagger.internal.Preconditions.checkNotNullFromProvides(ScenesModule.INSTANCE.provideTempSensorType(impl));
    }
}
