package res;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class ColorIds {
    public static int levelBarActive = 2131100485;
    public static int levelBarInactive = 2131100486;
}
