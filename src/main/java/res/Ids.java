/*
 * Ids of views that the code looks up, such as buttons, icons, lists and the permissions pager.
 */
package res;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class Ids {
    /**
     * Values rise by one down the alphabetical list; none is final, so none is a compile-time
     * constant usable as a switch case.
     */
    public static int allow_button = 2131363207;
    public static int buttons_layout = 2131363208;
    public static int empty_view = 2131363209;
    public static int error_connect_button = 2131363210;
    public static int error_demo_button = 2131363211;
    public static int error_description = 2131363212;
    public static int feed_list = 2131363213;
    public static int header_image = 2131363214;
    public static int intro_layout = 2131363215;
    public static int later_button = 2131363216;
    public static int nestedList = 2131363217;
    public static int permissions_pager = 2131363218;
    public static int primary_icon = 2131363219;
    public static int scene_layout = 2131363220;
    public static int secondary_icon = 2131363221;
}
