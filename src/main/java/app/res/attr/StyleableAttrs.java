/*
 * Holds seven static fields, six of them int arrays that the static block fills once, when the
 * class is first used. The arrays are shared and mutable, so writing an element changes it for
 * every reader. ATTRS_a and ATTRS_g both start with 16843173.
 */
package app.res.attr;

public abstract class StyleableAttrs {
  public static int[] ATTRS_a;

  public static int[] ATTRS_b;

  public static int ATTRS_c;

  public static int[] ATTRS_d;

  public static int[] ATTRS_e;

  public static int[] ATTRS_f;

  public static int[] ATTRS_g;

  static {
    ATTRS_a = new int[] {16843173, 16843551, 16844359, 2130968621, 2130969224};
    ATTRS_b = new int[] {2130969017};
    ATTRS_d = new int[] {2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122};
    ATTRS_e = new int[] {16844082, 16844083, 16844095, 16844143, 16844144, 2130969114, 2130969123, 2130969124, 2130969125, 2130969817};
    ATTRS_f = new int[] {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    ATTRS_g = new int[] {16843173, 16844052};
  }
}
