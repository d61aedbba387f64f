package app.res2;

/**
 * Values ascend in name order with uneven gaps, e.g. RAW_j is 2131099781 and RAW_k is 2131100468.
 * Never derive one of these IDs from another by offset.
 */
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

  public static int RAW_k = 2131100468;

  public static int RAW_l = 2131100469;

  public static int RAW_m = 2131100470;

  public static int RAW_n = 2131100471;
}
