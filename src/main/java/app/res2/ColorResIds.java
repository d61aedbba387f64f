/*
 * Holds fixed int ids as mutable public static fields, read elsewhere as ColorResIds.NAME; the
 * class is abstract and has no methods, so it only groups names. The fields are not final, so they
 * are not compile-time constants. They cannot label switch cases, they take their values when the
 * class first initializes, and any assignment would change them for every later reader.
 */
package app.res2;

public abstract class ColorResIds {

  /**
   * COLOR_a to COLOR_n step by one, from 2131755010 to 2131755023.
   */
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

  /**
   * COLOR_o is 2131755026, three above COLOR_n, so no field here holds 2131755024 or 2131755025;
   * COLOR_o to COLOR_x then step by one to 2131755035.
   */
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

  // Names that the code reads and this holder lacked: a short name is the field above with its prefix; every
  // other id is new, pinned in res/values/public.xml.
  public static int durationDay = 2131755036;
  /**
   * durationDay above, at 2131755036, sits one past COLOR_x, and the new names keep rising by one
   * in character order up to volumeLiterShort at 2131755060; for example temperatureCelsiusText is
   * 2131755057 and temperature_unit follows at 2131755058.
   */
  public static int durationHour = 2131755037;
  public static int durationMillisecond = 2131755038;
  public static int durationMinute = 2131755039;
  public static int durationMonth = 2131755040;
  public static int durationSecond = 2131755041;
  public static int durationWeek = 2131755042;
  public static int durationYear = 2131755043;
  public static int energyKilowattHour = 2131755044;
  public static int energyKilowattHourShort = 2131755045;
  public static int energyWattHour = 2131755046;
  public static int energyWattHourShort = 2131755047;
  public static int flowLiterPerMinute = 2131755048;
  public static int flowLiterPerMinuteShort = 2131755049;
  public static int luminosity_unit = 2131755050;
  public static int powerKilowatt = 2131755051;
  public static int powerKilowattShort = 2131755052;
  public static int powerWatt = 2131755053;
  public static int powerWattShort = 2131755054;
  public static int temperatureCelsius = 2131755055;
  public static int temperatureCelsiusShort = 2131755056;
  public static int temperatureCelsiusText = 2131755057;
  public static int temperature_unit = 2131755058;
  public static int volumeLiter = 2131755059;
  public static int volumeLiterShort = 2131755060;
}
