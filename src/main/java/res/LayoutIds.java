package res;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class LayoutIds {
    public static int fragment_energy_history = 2131558865;
    public static int fragment_messages = 2131558866;
    public static int item_detail = 2131558867;
    public static int item_message = 2131558868;
    public static int objectivesListItem = 2131558869;
    public static int publicTransportationAdd = 2131558870;
    public static int sceneNodeBlindsButton = 2131558871;
    public static int sceneNodeBlindsButtonLeftSeekBars = 2131558872;
}
