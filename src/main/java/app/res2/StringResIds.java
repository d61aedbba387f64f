package app.res2;

/**
 * These values lie outside the range used in StringValueIds, so they never equal a constant there.
 */
public abstract class StringResIds {

  public static int STRING_a = 2131427342;

  public static int STRING_b = 2131427400;
}
