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

  // Names that the code reads and this holder lacked: a short name is the field above with its prefix; every
  // other id is new, pinned in res/values/public.xml.
  public static int k = DIMENS_k;
  public static int l = DIMENS_l;
  public static int landscapeEnter = 2130772047;
  public static int landscapeExit = 2130772048;
  public static int landscape_end_enter = 2130772049;
  public static int landscape_end_exit = 2130772050;
  public static int landscape_start_enter = 2130772051;
  public static int landscape_start_exit = 2130772052;
  public static int portraitEnter = 2130772053;
  public static int portraitExit = 2130772054;
  public static int portrait_end = 2130772055;
  public static int portrait_end_pop = 2130772056;
  public static int portrait_start = 2130772057;
  public static int portrait_start_pop = 2130772058;
  public static int pulse = 2130772059;
}
