/*
 * Names three thermometer colours and maps each one to its icon drawable.
 */
package app.thermometer;

import app.res2.ResourceIdsB;

public enum ThermometerType {
    RED_THERMOMETER,
    BLUE_THERMOMETER,
    WHITE_THERMOMETER;

    public static int getIconResource(ThermometerType thermometerType) {
        // Passing null throws NullPointerException here. The default branch falls back to the red
        // icon.
        switch (thermometerType){
            case RED_THERMOMETER:
                return ResourceIdsB.thermometer_red;
            case BLUE_THERMOMETER:
                return ResourceIdsB.thermometer_blue;
            case WHITE_THERMOMETER:
                return ResourceIdsB.thermometer_white;
            default:
                return ResourceIdsB.thermometer_red;
        }
    }
}
