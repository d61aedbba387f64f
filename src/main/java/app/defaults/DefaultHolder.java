/*
 * Holds one shared instance, created when the class loads; getDefault always returns null and
 * passThrough returns its argument unchanged.
 */
package app.defaults;

import db.Session;
import functional.Transformer;

public class DefaultHolder {

    private static final DefaultHolder instance = new DefaultHolder();

    public static DefaultHolder getInstance() {
        return instance;
    }

    public Session getDefault() {
        return null;
    }

    public Transformer passThrough(Transformer transformer) {
        return transformer;
    }
}
