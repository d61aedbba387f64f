package app.res;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class Layouts {
    public static int webPageItem = 2131558721;
}
