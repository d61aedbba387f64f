/*
 * Returns its argument unchanged, usable as a generic identity function.
 */
package app.util;

public abstract class ObjectUtils {

    public static final <T> T identity(final T obj) {
        return obj;
    }
}
