/*
 * Translates integer codes 1 to 4 to the PowerProductionType singletons and back, using the same
 * numbering as PowerProductionTypeEnum: 1 and 2 are the up variants, 3 and 4 the down ones.
 */
package ch.dalranex.esmartlive.model.scenes.api.mappers;

import ch.dalranex.esmartlive.model.scenes.api.PowerProductionType;

import app.mapping.BidirectionalMapper;

import javax.inject.Inject;

public final class PowerProductionTypeMapper implements BidirectionalMapper<Integer, PowerProductionType> {

    @Inject
    public PowerProductionTypeMapper() {

    }

    /**
     * The null check guards the unboxing done by the switch; 0, negatives and codes above 4 match
     * no case and return null.
     */
    @Override
    public PowerProductionType map(Integer item) {
        PowerProductionType result = null;
        if (item != null ) {
            switch (item) {
                case 1 :
                    result = PowerProductionType.PowerProductionUp1.INSTANCE;
                    break;

                case 2 :
                    result = PowerProductionType.PowerProductionUp2.INSTANCE;
                    break;

                case 3 :
                    result = PowerProductionType.PowerProductionDown1.INSTANCE;
                    break;

                case 4 :
                    result = PowerProductionType.PowerProductionDown2.INSTANCE;
                    break;
            }
        }
        return  result;
    }

    /**
     * Null or an unlisted subtype keeps the default 0, so unmap(PowerProductionDown2) gives 4
     * while unmap(null) gives 0, which map turns into null.
     */
    @Override
    public Integer unmap(PowerProductionType item) {
        int value = 0;
        if (item!= null) {
            if (item.equals(PowerProductionType.PowerProductionUp1.INSTANCE)) {
                value = 1;
            } else if (item.equals(PowerProductionType.PowerProductionUp2.INSTANCE)) {
                value = 2;
            } else if (item.equals(PowerProductionType.PowerProductionDown1.INSTANCE)) {
                value = 3;
            } else if (item.equals(PowerProductionType.PowerProductionDown2.INSTANCE)) {
                value = 4;
            }
        }
        return value;
    }

}
