package app.res;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class Drawables {
    public static int buildingsImage = 2131231538;
    public static int webPagePlaceholder = 2131231539;
}
