package app.res2;

/**
 * Non-final, so this value is read at runtime rather than copied into callers.
 */
public abstract class DrawableResIds {

  public static int DRAWABLE_a = 2131951914;
}
