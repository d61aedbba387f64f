package app.res2;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class LayoutIds {
    public static int fragmentIndividualCommands = 2131558848;
}
