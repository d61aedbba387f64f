package app.resources;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class DimenIds {
    public static int iconMargin = 2131166173;
    public static int textSize = 2131166174;
}
