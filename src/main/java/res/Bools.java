package res;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class Bools {
    public static int portrait_only = 2131034116;
}
