package res;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class Drawables {
    public static int dot = 2131231742;
    public static int groupIndicator = 2131231743;
    public static int switchTrack = 2131231744;
}
