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
}
