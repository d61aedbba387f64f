/*
 * Holds three public, mutable static int view identifiers.
 */
package resources;

public abstract class ViewIds {
    public static int idFirst = 2131362147;
    public static int idSecond = 2131362664;
    public static int idThird = 2131362828;
}
