package app.res2;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class ViewIds {
    public static int scenesGrid = 2131363205;
    public static int temperatureList = 2131363206;
}
