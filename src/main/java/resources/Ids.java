package resources;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class Ids {
    public static int title = 2131362858;
    public static int title_text = 2131363300;
}
