package app.res;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class Strings {
    public static int buildingManagement = 2131886604;
    public static int webPages = 2131886605;
}
