/*
 * Holds one mutable static int, THEME_ATTR, set to a fixed value.
 */
package app.res.attr;

public abstract class ThemeAttrIds {

  public static int THEME_ATTR = 2131165308;
}
