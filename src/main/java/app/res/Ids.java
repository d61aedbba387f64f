package app.res;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class Ids {
    public static int webPageIcon = 2131362838;
    public static int webPageName = 2131362839;
}
