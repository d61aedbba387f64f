/*
 * Converts the strings "Up" and "Down" to the GPIODirection singletons and back.
 */
package ch.dalranex.esmartlive.model.scenes.api.mappers;

import ch.dalranex.esmartlive.model.scenes.api.GPIODirection;

import app.mapping.BidirectionalMapper;

import javax.inject.Inject;

public final class GPIODirectionMapper implements BidirectionalMapper<String, GPIODirection> {

    @Inject
    public GPIODirectionMapper() {
    }

    /**
     * Matching is case-sensitive, unlike the name lookups in GPIODirectionEnum, so "up" or null
     * returns null.
     */
    @Override
    public GPIODirection map(String item) {
        GPIODirection result = null;
        if (item != null ) {
            if (item.equals("Up")) {
                result = GPIODirection.Up.INSTANCE;
            }
            else  if (item.equals("Down")) {
                result = GPIODirection.Down.INSTANCE;
            }
        }
        return  result;
    }

    /**
     * Null or an unknown direction returns the empty string rather than null, so callers always
     * receive a non-null String.
     */
    @Override
    public String unmap(GPIODirection item) {
        String result = "";
        if (item!= null) {
            if (item.equals(GPIODirection.Up.INSTANCE)) {
                result = "Up";
            } else if (item.equals(GPIODirection.Down.INSTANCE)) {
                result = "Down";
            }
        }
        return result;
    }

}
