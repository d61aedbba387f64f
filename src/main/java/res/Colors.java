package res;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class Colors {
    public static int groupText = 2131100487;
    public static int thumbFill = 2131100488;
    public static int thumbFillOn = 2131100489;
    public static int thumbStroke = 2131100490;
}
