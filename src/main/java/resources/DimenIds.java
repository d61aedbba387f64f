package resources;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class DimenIds {
    public static int fraction_text_size = 2131166208;
    public static int luminosity_unit_margin = 2131166209;
    public static int luminosity_unit_text_size = 2131166210;
    public static int luminosity_value_margin = 2131166211;
    public static int unit_margin_top = 2131166212;
    public static int value_text_size = 2131166213;
}
