/*
 * Holds fixed int ids as mutable public static fields, read as LayoutResIds.NAME. The fields are
 * not final, so they are not compile-time constants: they cannot label switch cases, and they take
 * their values at class initialization. The LAYOUT_ fields come first, then new names.
 */
package app.res2;

public abstract class LayoutResIds {

  /**
   * In value order the lower-case fields come before the upper-case ones: LAYOUT_z is 2131820571
   * and LAYOUT_A is 2131820572, and LAYOUT_A to LAYOUT_P then step by one to 2131820587.
   */
  public static int LAYOUT_A = 2131820572;

  public static int LAYOUT_B = 2131820573;

  public static int LAYOUT_C = 2131820574;

  public static int LAYOUT_D = 2131820575;

  public static int LAYOUT_E = 2131820576;

  public static int LAYOUT_F = 2131820577;

  public static int LAYOUT_G = 2131820578;

  public static int LAYOUT_H = 2131820579;

  public static int LAYOUT_I = 2131820580;

  public static int LAYOUT_J = 2131820581;

  public static int LAYOUT_K = 2131820582;

  public static int LAYOUT_L = 2131820583;

  public static int LAYOUT_M = 2131820584;

  public static int LAYOUT_N = 2131820585;

  public static int LAYOUT_O = 2131820586;

  public static int LAYOUT_P = 2131820587;

  /**
   * LAYOUT_a, at 2131820544, is the smallest value in this holder.
   */
  public static int LAYOUT_a = 2131820544;

  public static int LAYOUT_b = 2131820545;

  public static int LAYOUT_c = 2131820546;

  public static int LAYOUT_d = 2131820547;

  public static int LAYOUT_e = 2131820548;

  /**
   * LAYOUT_f is 2131820550, two above LAYOUT_e's 2131820548, and LAYOUT_v likewise sits two above
   * LAYOUT_u, so no field here holds 2131820549 or 2131820566.
   */
  public static int LAYOUT_f = 2131820550;

  public static int LAYOUT_g = 2131820551;

  public static int LAYOUT_h = 2131820552;

  public static int LAYOUT_i = 2131820553;

  public static int LAYOUT_j = 2131820554;

  public static int LAYOUT_k = 2131820555;

  public static int LAYOUT_l = 2131820556;

  public static int LAYOUT_m = 2131820557;

  public static int LAYOUT_n = 2131820558;

  public static int LAYOUT_o = 2131820559;

  public static int LAYOUT_p = 2131820560;

  public static int LAYOUT_q = 2131820561;

  public static int LAYOUT_r = 2131820562;

  public static int LAYOUT_s = 2131820563;

  public static int LAYOUT_t = 2131820564;

  public static int LAYOUT_u = 2131820565;

  public static int LAYOUT_v = 2131820567;

  public static int LAYOUT_w = 2131820568;

  public static int LAYOUT_x = 2131820569;

  public static int LAYOUT_y = 2131820570;

  public static int LAYOUT_z = 2131820571;

  // Names that the code reads and this holder lacked: a short name is the field above with its prefix; every
  // other id is new, pinned in res/values/public.xml.
  public static int coldwaterDay = 2131820588;
  /**
   * coldwaterDay above, at 2131820588, sits one past LAYOUT_P, and the new names rise by one in
   * name order up to waterYear. Because the order is alphabetical, each group runs Day, Hour,
   * Month, Week, Year rather than by period length; for example coldwaterHour is 2131820589 and
   * coldwaterMonth is 2131820590.
   */
  public static int coldwaterHour = 2131820589;
  public static int coldwaterMonth = 2131820590;
  public static int coldwaterWeek = 2131820591;
  public static int coldwaterYear = 2131820592;
  public static int config = 2131820593;
  public static int demoScreenLauncherConfig = 2131820594;
  public static int electricityDay = 2131820595;
  public static int electricityHour = 2131820596;
  public static int electricityMonth = 2131820597;
  public static int electricityWeek = 2131820598;
  public static int electricityYear = 2131820599;
  public static int heatingDay = 2131820600;
  public static int heatingHour = 2131820601;
  public static int heatingMonth = 2131820602;
  public static int heatingWeek = 2131820603;
  public static int heatingYear = 2131820604;
  public static int hotwaterDay = 2131820605;
  public static int hotwaterHour = 2131820606;
  public static int hotwaterMonth = 2131820607;
  public static int hotwaterWeek = 2131820608;
  public static int hotwaterYear = 2131820609;
  public static int overallDay = 2131820610;
  public static int overallHour = 2131820611;
  public static int overallMonth = 2131820612;
  public static int overallWeek = 2131820613;
  public static int overallYear = 2131820614;
  public static int scenes = 2131820615;
  /**
   * stream1 to stream7 take 2131820616 to 2131820622, one value per stream number.
   */
  public static int stream1 = 2131820616;
  public static int stream2 = 2131820617;
  public static int stream3 = 2131820618;
  public static int stream4 = 2131820619;
  public static int stream5 = 2131820620;
  public static int stream6 = 2131820621;
  public static int stream7 = 2131820622;
  public static int structure = 2131820623;
  public static int summary = 2131820624;
  public static int waterDay = 2131820625;
  public static int waterHour = 2131820626;
  public static int waterMonth = 2131820627;
  public static int waterWeek = 2131820628;
  /**
   * waterYear, at 2131820629, is the largest value in this holder.
   */
  public static int waterYear = 2131820629;
}
