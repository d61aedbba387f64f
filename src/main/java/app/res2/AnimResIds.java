/*
 * Holds one mutable static int, ANIM_a, set when the class initializes.
 */
package app.res2;

public abstract class AnimResIds {

  public static int ANIM_a = 2131034115;
}
