package resources;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class Dimens {
    public static int seekbar_thumb_height = 2131166214;
    public static int seekbar_thumb_stroke = 2131166215;
    public static int seekbar_thumb_text_size = 2131166216;
    public static int seekbar_thumb_width = 2131166217;
    public static int title_text_margin = 2131166218;
    public static int title_text_size = 2131166219;
}
