package generated;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class DrawableIds {
    public static int firstEntryIcon = 2131231808;
    public static int connectedFirstIcon = 2131231809;
    public static int connectedSecondIcon = 2131231810;
    public static int connectedThirdIcon = 2131231811;
    public static int homeIcon = 2131231812;
    public static int scenesIcon = 2131231813;
    public static int temperatureIcon = 2131231814;
    public static int historyIcon = 2131231815;
    public static int plugsIcon = 2131231816;
}
