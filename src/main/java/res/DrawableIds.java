package res;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class DrawableIds {
    public static int ic_done = 2131231734;
    public static int ic_edit = 2131231735;
    public static int ic_plug_free_cooling = 2131231736;
    public static int ic_plug_off = 2131231737;
    public static int ic_plug_on = 2131231738;
    public static int ic_temperature_free_cooling = 2131231739;
    public static int ic_temperature_off = 2131231740;
    public static int ic_temperature_on = 2131231741;
}
