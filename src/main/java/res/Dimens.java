package res;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class Dimens {
    public static int dotMargin = 2131166190;
    public static int dotSize = 2131166191;
    public static int groupTextSize = 2131166192;
    public static int indicatorLeft = 2131166193;
    public static int listPadding = 2131166194;
    public static int switchTextSize = 2131166195;
    public static int thumbHeight = 2131166196;
    public static int thumbStrokeWidth = 2131166197;
    public static int thumbTextSize = 2131166198;
    public static int thumbWidth = 2131166199;
}
