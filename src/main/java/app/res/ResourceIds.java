package app.res;

public abstract class ResourceIds {
    /**
     * Public and non-final, so any code can reassign it at runtime.
     */
    public static int resourceId = 2131362744;
}
