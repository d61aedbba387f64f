/*
 * Holds fixed int ids as mutable static fields, read as RawResIds.NAME; because they are not
 * final, they are not compile-time constants.
 */
package app.res2;

public abstract class RawResIds {

  public static int RAW_a = 2131099751;

  public static int RAW_b = 2131099753;

  public static int RAW_c = 2131099757;

  public static int RAW_d = 2131099762;

  public static int RAW_e = 2131099765;

  public static int RAW_f = 2131099768;

  public static int RAW_g = 2131099772;

  public static int RAW_h = 2131099773;

  public static int RAW_i = 2131099774;

  public static int RAW_j = 2131099781;

  /**
   * RAW_k is 2131100468 while RAW_j is 2131099781, a gap of 687; RAW_k to RAW_n then step by one.
   */
  public static int RAW_k = 2131100468;

  public static int RAW_l = 2131100469;

  public static int RAW_m = 2131100470;

  public static int RAW_n = 2131100471;

  // Names that the code reads and this holder lacked: a short name is the field above with its prefix; every
  // other id is new, pinned in res/values/public.xml.
  public static int j = RAW_j;
  /**
   * The aliases j through n copy RAW_j through RAW_n at initialization and must stay below them,
   * because Java rejects a simple-name read of a field declared later.
   */
  public static int k = RAW_k;
  public static int l = RAW_l;
  public static int m = RAW_m;
  public static int n = RAW_n;
  /**
   * objectiveArc starts the new names at 2131100474, three above RAW_n, and they rise by one up to
   * ring_highlight at 2131100484.
   */
  public static int objectiveArc = 2131100474;
  public static int objectiveArcContrast = 2131100475;
  public static int objectiveArcContrastSelected = 2131100476;
  public static int objectiveArcSelected = 2131100477;
  public static int objectiveOverTarget = 2131100478;
  public static int objectiveWithinTarget = 2131100479;
  public static int power_high = 2131100480;
  public static int power_low = 2131100481;
  public static int power_medium = 2131100482;
  public static int ring_default = 2131100483;
  public static int ring_highlight = 2131100484;
}
