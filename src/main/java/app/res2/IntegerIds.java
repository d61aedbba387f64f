package app.res2;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class IntegerIds {
    public static int gridSpanCount = 2131427401;
}
