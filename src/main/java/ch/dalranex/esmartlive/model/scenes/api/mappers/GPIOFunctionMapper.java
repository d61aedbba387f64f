/*
 * Converts the capitalised strings "Light", "Temperature" and "Blinds" to the GPIOFunction
 * singletons and back.
 */
package ch.dalranex.esmartlive.model.scenes.api.mappers;

import ch.dalranex.esmartlive.model.scenes.api.GPIOFunction;

import app.mapping.BidirectionalMapper;

import javax.inject.Inject;

public final class GPIOFunctionMapper implements BidirectionalMapper<String, GPIOFunction> {

    @Inject
    public GPIOFunctionMapper() {

    }

    /**
     * The string switch is case-sensitive and runs only after the null check, since switching on a
     * null String throws; "light" or any other text returns null.
     */
    @Override
    public GPIOFunction map(String item) {
        GPIOFunction result = null;
        if (item != null ) {
            switch (item) {
                case "Light" :
                    result = GPIOFunction.Light.INSTANCE;
                    break;

                case "Temperature" :
                    result = GPIOFunction.Temperature.INSTANCE;
                    break;

                case "Blinds" :
                    result = GPIOFunction.Blinds.INSTANCE;
                    break;
            }
        }
        return  result;
    }

    /**
     * Mirrors map for the three known functions; null or any other GPIOFunction yields the empty
     * string, which map then turns into null.
     */
    @Override
    public String unmap(GPIOFunction item) {
        String result = "";
        if (item!= null) {
            if (item.equals(GPIOFunction.Light.INSTANCE)) {
                result = "Light";
            } else if (item.equals(GPIOFunction.Temperature.INSTANCE)) {
                result = "Temperature";
            } else if (item.equals(GPIOFunction.Blinds.INSTANCE)) {
                result = "Blinds";
            }
        }
        return result;
    }

}
