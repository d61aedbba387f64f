package resources;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class Colors {
    public static int primary = 2131100495;
    public static int seekbar_thumb_fill = 2131100496;
    public static int seekbar_thumb_stroke_off = 2131100497;
}
