package app.res2;

/**
 * Eight consecutive values, 2130903040 to 2130903047, ascending in name order.
 */
public abstract class MenuResIds {

  public static int MENU_a = 2130903040;

  public static int MENU_b = 2130903041;

  public static int MENU_c = 2130903042;

  public static int MENU_d = 2130903043;

  public static int MENU_e = 2130903044;

  public static int MENU_f = 2130903045;

  public static int MENU_g = 2130903046;

  public static int MENU_h = 2130903047;

  // Names that the code reads and this holder lacked: a short name is the field above with its prefix; every
  // other id is new, pinned in res/values/public.xml.
  public static int actionBarTitles = 2130903048;
  public static int comparisons_day = 2130903049;
  public static int comparisons_hour = 2130903050;
  public static int comparisons_month = 2130903051;
  public static int comparisons_week = 2130903052;
  public static int comparisons_year = 2130903053;
  public static int history_periods = 2130903054;
  public static int history_types = 2130903055;
}
