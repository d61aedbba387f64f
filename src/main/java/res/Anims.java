package res;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class Anims {
    public static int intro_exit = 2130772060;
}
