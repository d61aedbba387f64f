/*
 * Holds view ids as static int literals, so code reads each id through this class rather than
 * through the generated R.
 */
package res;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class ViewIds {
    public static int closeBlinds = 2131363288;
    public static int graph_placeholder = 2131363289;
    public static int icon = 2131362844;
    public static int name = 2131362850;
    public static int objectiveButton = 2131363290;
    public static int objectiveSelectedIcon = 2131363291;
    public static int objectiveTitle = 2131363292;
    public static int openBlinds = 2131363293;
    public static int remove = 2131363294;
    /**
     * Same number as R.id.rootContainer in resources.R, so either name finds the same view.
     */
    public static int rootContainer = 2131363295;
    public static int seekBarOrientation = 2131363296;
    public static int seekBarOrientationContainer = 2131363297;
    public static int seekBarPosition = 2131363298;
    public static int seekBarPositionContainer = 2131363299;
}
