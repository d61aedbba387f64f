package app.res2;

/**
 * Values ascend in name order with gaps. DIMENS_a is 2130771998 and DIMENS_b is 2130772025;
 * 2130772044 is skipped.
 */
public abstract class DimensStyleIds {

  public static int DIMENS_a = 2130771998;

  public static int DIMENS_b = 2130772025;

  public static int DIMENS_c = 2130772026;

  public static int DIMENS_d = 2130772027;

  public static int DIMENS_e = 2130772028;

  public static int DIMENS_f = 2130772029;

  public static int DIMENS_g = 2130772040;

  public static int DIMENS_h = 2130772041;

  public static int DIMENS_i = 2130772042;

  public static int DIMENS_j = 2130772043;

  public static int DIMENS_k = 2130772045;

  public static int DIMENS_l = 2130772046;
}
