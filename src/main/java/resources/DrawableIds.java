/*
 * Lists drawable ids as static int literals in two families, capability_ and icon_, whose values
 * run one after another with no gaps, and resources.Drawables continues at the next number.
 */
package resources;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class DrawableIds {
    /**
     * Most entries come in off and on pairs, with off one below on, while humidity, luminosity and
     * temperature have a single id.
     */
    public static int capability_door_off = 2131231756;
    public static int capability_door_on = 2131231757;
    public static int capability_general_off = 2131231758;
    public static int capability_general_on = 2131231759;
    public static int capability_humidity = 2131231760;
    public static int capability_luminosity = 2131231761;
    public static int capability_motion_off = 2131231762;
    public static int capability_motion_on = 2131231763;
    public static int capability_smoke_off = 2131231764;
    public static int capability_smoke_on = 2131231765;
    public static int capability_temperature = 2131231766;
    public static int capability_water_off = 2131231767;
    public static int capability_water_on = 2131231768;
    public static int capability_window_off = 2131231769;
    public static int capability_window_on = 2131231770;
    /**
     * The icon_ family begins here and has four air quality levels, co2 and pressure, which the
     * capability_ family lacks.
     */
    public static int icon_air_quality_elevated = 2131231771;
    public static int icon_air_quality_high = 2131231772;
    public static int icon_air_quality_low = 2131231773;
    public static int icon_air_quality_medium = 2131231774;
    public static int icon_co2 = 2131231775;
    public static int icon_door_off = 2131231776;
    public static int icon_door_on = 2131231777;
    public static int icon_general_off = 2131231778;
    public static int icon_general_on = 2131231779;
    public static int icon_humidity = 2131231780;
    public static int icon_luminosity = 2131231781;
    public static int icon_motion_off = 2131231782;
    public static int icon_motion_on = 2131231783;
    public static int icon_pressure = 2131231784;
    public static int icon_smoke_off = 2131231785;
    public static int icon_smoke_on = 2131231786;
    public static int icon_temperature = 2131231787;
    public static int icon_water_off = 2131231788;
    public static int icon_water_on = 2131231789;
    public static int icon_window_off = 2131231790;
    public static int icon_window_on = 2131231791;
}
