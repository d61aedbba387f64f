package app.res2;

/**
 * These values lie outside the range used in StringValueIds, so they never equal a constant there.
 */
public abstract class StringResIds {

  public static int STRING_a = 2131427342;

  public static int STRING_b = 2131427400;

  // Names that the code reads and this holder lacked: a short name is the field above with its prefix; every
  // other id is new, pinned in res/values/public.xml.
  public static int COLUMN_COUNT = 2131427403;
}
