package app.viewmodel.init;

/**
 * The field is public and not final, so any code may change it at runtime.
 */
public abstract class ResourceIds {
    // Resource id value.
    public static int containerId = 2131362826;
}
