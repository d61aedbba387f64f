/*
 * Holds resource ids as plain static int fields that other code reads by name; the values are
 * literals rising by one per field in declaration order, and each must equal the id pinned under
 * the same name.
 */
package app.res2;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class ResourceIdsA {
    /**
     * Nothing looks these values up at runtime, so a literal that drifts from its pinned id would
     * make readers get a different resource.
     */
    public static int bottomGuidelinePercent = 2131166154;
    public static int graphLineOffset = 2131166155;
    public static int graph_dash_gap = 2131166156;
    public static int graph_dash_length = 2131166157;
    public static int graph_day_height = 2131166158;
    public static int graph_min_label_width = 2131166159;
    public static int graph_padding = 2131166160;
    public static int graph_text_size = 2131166161;
    public static int graph_vertical_margin = 2131166162;
    public static int group_indicator_left = 2131166163;
    public static int launcher_label_max_text_size = 2131166164;
    public static int launcher_label_min_text_size = 2131166165;
    public static int launcher_label_text_size_step = 2131166166;
    public static int list_item_height = 2131166167;
    public static int menu_item_height = 2131166168;
    public static int objectiveUnitTextSize = 2131166169;
    public static int objectiveValueTextSize = 2131166170;
    public static int topGuidelinePercent = 2131166171;
    public static int x = 2131166172;
}
