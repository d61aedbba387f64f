package resources;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class Drawables {
    public static int temperature_icon = 2131231792;
    public static int temperature_seekbar_progress = 2131231793;
    public static int tristate_seekbar_progress = 2131231794;
    public static int tristate_seekbar_thumb = 2131231795;
}
