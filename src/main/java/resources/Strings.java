package resources;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class Strings {
    public static int alerts = 2131886807;
    public static int news = 2131886808;
}
