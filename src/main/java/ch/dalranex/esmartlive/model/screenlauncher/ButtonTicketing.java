/*
 * Ticketing tile model with revertedColors and titleColor beside the base type and position,
 * printed by toString.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public class ButtonTicketing extends ButtonBase {

    public boolean revertedColors;
    public int titleColor;

    ButtonTicketing(int pos) {
        super(pos);
        // Replaces the Invisible type from the base constructor.
        this.type = ButtonType.Ticketing;
    }
    @Override
    public String toString() {
        return "ButtonTicketing" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;revertedColors: " + this.revertedColors
                + " ;titleColor: " + this.titleColor;
    }
}
