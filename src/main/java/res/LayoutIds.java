package res;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class LayoutIds {
    public static int fragment_energy_history = 2131558870;
    public static int fragment_messages = 2131558871;
    public static int item_detail = 2131558872;
    public static int item_message = 2131558873;
    public static int objectivesListItem = 2131558874;
    public static int publicTransportationAdd = 2131558875;
    public static int sceneNodeBlindsButton = 2131558876;
    public static int sceneNodeBlindsButtonLeftSeekBars = 2131558877;
}
