/*
 * Holds one public static int that is not final, so it stays reassignable.
 */
package app.res3;

public abstract class ResourceIds {

    public static int chartLayoutId = 2131362823;
}
