/*
 * Converts between the integer codes 1 to 4 and the four TempSensorType singletons, in both
 * directions.
 */
package ch.dalranex.esmartlive.model.scenes.api.mappers;

import app.mapping.BidirectionalMapper;

import ch.dalranex.esmartlive.model.scenes.api.TempSensorType;

import javax.inject.Inject;

public final class TempSensorTypeMapper implements BidirectionalMapper<Integer, TempSensorType> {
    @Override
    public Integer unmap(TempSensorType input) {
        // Compares the input by equals against each singleton in turn; null or any other value
        // gives 0, so 0 means no known sensor.
        return input != null ? (
                input.equals(TempSensorType.TempSensorUp1.INSTANCE) ?  1
                        : input.equals(TempSensorType.TempSensorUp2.INSTANCE) ?  2
                        : input.equals(TempSensorType.TempSensorDown1.INSTANCE) ?  3
                        : input.equals(TempSensorType.TempSensorDown2.INSTANCE) ?  4
                        : 0
        ) : 0;
    }

    @Override
    public TempSensorType map(Integer input) {

        // A null code, or any value outside 1 to 4, falls through to null; this includes the 0
        // that unmap returns, so 0 does not round-trip.
        if (input != null) {
            switch (input) {
                case 1: return TempSensorType.TempSensorUp1.INSTANCE;
                case 2:  return TempSensorType.TempSensorUp2.INSTANCE;
                case 3:  return TempSensorType.TempSensorDown1.INSTANCE;
                case 4:  return TempSensorType.TempSensorDown2.INSTANCE;
            }
        }
        return null;
    }

    @Inject
    public TempSensorTypeMapper() {
    }
}
