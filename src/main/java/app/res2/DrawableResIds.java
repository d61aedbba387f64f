package app.res2;

/**
 * Non-final, so this value is read at runtime rather than copied into callers.
 */
public abstract class DrawableResIds {

  public static int DRAWABLE_a = 2131951914;

  // Names that the code reads and this holder lacked: a short name is the field above with its prefix; every
  // other id is new, pinned in res/values/public.xml.
  public static int datePickerTheme = 2131951915;
  public static int date_picker_theme = 2131951916;
}
