package app.resources;

/**
 * Holds an Android resource id.
 */
public abstract class ResourceIds {

    /**
     * Public and non-final, so any code may overwrite it at runtime.
     */
    public static int resId = 0x7f0a00f9;
}
