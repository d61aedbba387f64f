package res;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class StringIds {
    public static int connectionsFirstStationHint = 2131886803;
    public static int energy_history = 2131886804;
}
