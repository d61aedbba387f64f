/*
 * Holds shared int constants, which as interface fields are implicitly public static final.
 * GRP_ID_ and METER_TYPE_ values both reuse 1 to 7, so context must tell them apart.
 */
package ch.dalranex.esmartlive.model;

public interface Cste {
    int GRP_ID_ELEC = 1;
    int GRP_ID_HEAT = 2;
    int GRP_ID_HOTW = 3;
    int GRP_ID_COLDW = 4;
    int GRP_ID_SOLARE = 5;
    int GRP_ID_SOLARH = 6;
    int GRP_ID_COOL = 7;
    int GRP_ID_ELEC_CONS_AND_PROD = 8;
    int GRP_ID_HEAT_AND_COOL = 9;


    int METER_TYPE_ELECTRICITY = 1;
    int METER_TYPE_HEATING = 2;
    int METER_TYPE_HOT_WATER = 3;
    int METER_TYPE_COLD_WATER = 4;
    int METER_TYPE_SOLAR_ELECTRICITY = 5;
    int METER_TYPE_SOLAR_HEATING = 6;
    int METER_TYPE_HEATING_COOLING = 7;

    int TEMPERATURE_DAY_ZONE_IN_ID = 13;
    int TEMPERATURE_NIGHT_ZONE_IN_ID = 9;
    int TEMPERATURE_DAY_ZONE_OUT_ID = 26;
    int TEMPERATURE_NIGHT_ZONE_OUT_ID = 25;


    int CPT_ELEC_1_ID = 17;
    /**
     * CPT_FIRST_ID and CPT_LAST_ID alias 17 and 23, the bounds of the CPT_ ids; 20 lies in that
     * range unnamed.
     */
    int CPT_FIRST_ID = CPT_ELEC_1_ID;
    int CPT_HEAT_1_ID = 18;
    int CPT_HOTW_1_ID = 19;
    int CPT_HOTW_2_ID = 21;
    int CPT_RES_1_ID = 22;
    int CPT_RES_2_ID = 23;
    int CPT_LAST_ID = CPT_RES_2_ID;

    int BATH_ROOM_ID = 1;
}
