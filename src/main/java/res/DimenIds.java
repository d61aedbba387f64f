/*
 * Ids of dimension resources for the charts, graphs, levels bar, objective items and transport
 * list.
 */
package res;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class DimenIds {
    /**
     * None is final, so Java reads each value at run time instead of inlining it, any code may
     * reassign it, and none can be a switch case label.
     */
    public static int chart_axis_cap_diameter = 2131166175;
    public static int chart_label_distance = 2131166176;
    public static int chart_label_font_size = 2131166177;
    public static int dashPart = 2131166178;
    public static int dashSpace = 2131166179;
    public static int graph_horizontal_margin = 2131166180;
    public static int graph_legend_margin = 2131166181;
    public static int graph_legend_text_size = 2131166182;
    public static int graph_top_padding = 2131166183;
    public static int graph_x_legend_height = 2131166184;
    public static int graphmarkSize = 2131166185;
    public static int labellength8 = 2131166186;
    public static int levelsBarGap = 2131166187;
    public static int objectiveItemHeight = 2131166188;
    public static int public_transport_item_spacing = 2131166189;
}
