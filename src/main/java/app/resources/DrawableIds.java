/*
 * Lists drawable ids for weather icons as static int literals that callers read by name; the 28
 * values run consecutively in declaration order, with the numbered variants first and the single
 * night entry last.
 */
package app.resources;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class DrawableIds {
    /**
     * Numbers 01 to 09 each have a bolt and a day variant, declared in that order and taking two
     * consecutive ids.
     */
    public static int weather_01_bolt = 2131231706;
    public static int weather_01_day = 2131231707;
    public static int weather_02_bolt = 2131231708;
    public static int weather_02_day = 2131231709;
    public static int weather_03_bolt = 2131231710;
    public static int weather_03_day = 2131231711;
    public static int weather_04_bolt = 2131231712;
    public static int weather_04_day = 2131231713;
    public static int weather_05_bolt = 2131231714;
    public static int weather_05_day = 2131231715;
    public static int weather_06_bolt = 2131231716;
    public static int weather_06_day = 2131231717;
    public static int weather_07_bolt = 2131231718;
    public static int weather_07_day = 2131231719;
    public static int weather_08_bolt = 2131231720;
    public static int weather_08_day = 2131231721;
    public static int weather_09_bolt = 2131231722;
    public static int weather_09_day = 2131231723;
    /**
     * From here only day variants exist, and the numbering goes from 09 to 11 with no 10, while
     * the id values carry on without a gap.
     */
    public static int weather_11_day = 2131231724;
    public static int weather_12_day = 2131231725;
    public static int weather_13_day = 2131231726;
    public static int weather_14_day = 2131231727;
    public static int weather_15_day = 2131231728;
    public static int weather_16_day = 2131231729;
    public static int weather_17_day = 2131231730;
    public static int weather_18_day = 2131231731;
    public static int weather_19_day = 2131231732;
    public static int weather_night = 2131231733;
}
