/*
 * Holds a drawable resource id paired with a label text; both are set once, in the constructor.
 */
package ch.dalranex.esmartlive.newui.gui;

public class IconLabel {
    private int resId;
    private String label;

    public IconLabel(int resId, String label) {
        this.resId = resId;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getResId() {
        return resId;
    }
}
