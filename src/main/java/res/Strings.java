package res;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class Strings {
    public static int permission_phone_audio_description = 2131886805;
    public static int permission_settings_message = 2131886806;
}
