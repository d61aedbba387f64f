/*
 * Translates integer automation codes 1 to 5 to the AutomationType singletons and back. The codes
 * match the type numbers of AutomationTypeEnum, so 4 means hourly movements in both.
 */
package ch.dalranex.esmartlive.model.scenes.api.mappers;

import ch.dalranex.esmartlive.model.scenes.api.AutomationType;

import app.mapping.BidirectionalMapper;

import javax.inject.Inject;

public final class AutomationTypeMapper implements BidirectionalMapper<Integer, AutomationType> {

    @Inject
    public AutomationTypeMapper() {

    }

    /**
     * Null, 0 and any code above 5 fall through the switch and return null; the switch unboxes
     * item only after the null check, so null never reaches it.
     */
    @Override
    public AutomationType map(Integer item) {
        AutomationType result = null;
        if (item != null ) {
            switch (item) {
                case 1 :
                    result = AutomationType.Weather_station.INSTANCE;
                    break;

                case 2 :
                    result = AutomationType.PowerProduction.INSTANCE;
                    break;

                case 3 :
                    result = AutomationType.TempSensors.INSTANCE;
                    break;

                case 4 :
                    result = AutomationType.HourlyMovements.INSTANCE;
                    break;

                case 5 :
                    result = AutomationType.SolarProtection.INSTANCE;
                    break;
            }
        }
        return  result;
    }

    /**
     * Compares the item against each singleton in turn. Null or an unlisted subtype keeps the
     * initial 0, a code that map turns back into null, so SolarProtection gives 5 but null gives
     * 0.
     */
    @Override
    public Integer unmap(AutomationType item) {
        int value = 0;
        if (item!= null) {
            if (item.equals(AutomationType.Weather_station.INSTANCE)) {
                value = 1;
            } else if (item.equals(AutomationType.PowerProduction.INSTANCE)) {
                value = 2;
            } else if (item.equals(AutomationType.TempSensors.INSTANCE)) {
                value = 3;
            } else if (item.equals(AutomationType.HourlyMovements.INSTANCE)) {
                value = 4;
            } else if (item.equals(AutomationType.SolarProtection.INSTANCE)) {
                value = 5;
            }
        }
        return value;
    }

}
