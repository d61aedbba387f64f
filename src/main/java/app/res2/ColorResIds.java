package app.res2;

/**
 * Values run from 2131755010 to 2131755035 in name order. Between COLOR_n and COLOR_o, 2131755024
 * and 2131755025 are skipped, so never derive one color ID from another by offset.
 */
public abstract class ColorResIds {

  public static int COLOR_a = 2131755010;

  public static int COLOR_b = 2131755011;

  public static int COLOR_c = 2131755012;

  public static int COLOR_d = 2131755013;

  public static int COLOR_e = 2131755014;

  public static int COLOR_f = 2131755015;

  public static int COLOR_g = 2131755016;

  public static int COLOR_h = 2131755017;

  public static int COLOR_i = 2131755018;

  public static int COLOR_j = 2131755019;

  public static int COLOR_k = 2131755020;

  public static int COLOR_l = 2131755021;

  public static int COLOR_m = 2131755022;

  public static int COLOR_n = 2131755023;

  public static int COLOR_o = 2131755026;

  public static int COLOR_p = 2131755027;

  public static int COLOR_q = 2131755028;

  public static int COLOR_r = 2131755029;

  public static int COLOR_s = 2131755030;

  public static int COLOR_t = 2131755031;

  public static int COLOR_u = 2131755032;

  public static int COLOR_v = 2131755033;

  public static int COLOR_w = 2131755034;

  public static int COLOR_x = 2131755035;
}
