package res;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class Layouts {
    public static int activity_error = 2131558878;
    public static int activity_intro = 2131558879;
    public static int activity_permissions = 2131558880;
    public static int fragment_footer = 2131558881;
    public static int fragment_header = 2131558882;
    public static int fragment_rss_feed = 2131558883;
    public static int launcher_button_item = 2131558884;
}
