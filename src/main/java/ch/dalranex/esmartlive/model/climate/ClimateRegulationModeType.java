package ch.dalranex.esmartlive.model.climate;

/*
0 - OFF
1 - HEATING
2 - COOLING
3 - AIR_HEATING
4 - AIR_COOLING
 */
public enum ClimateRegulationModeType {
    /**
     * Keep this order: ordinal() then yields codes 0 to 4 as listed above.
     */
    Off, Heating, Cooling, AirHeating, AirCooling;
}
