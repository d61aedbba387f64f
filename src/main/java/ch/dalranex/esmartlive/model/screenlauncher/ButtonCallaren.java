/*
 * Adds only a constructor that sets the Callaren type and a toString that lists type, pos,
 * revertedColors and titleColor.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

/**
 * Callaren tile holding the common revertedColors and titleColor display settings.
 */
public class ButtonCallaren extends ButtonBase {

    public boolean revertedColors;
    public int titleColor;

    ButtonCallaren(int pos) {
        super(pos);
        // Replaces the Invisible type that ButtonBase(int) assigns.
        this.type = ButtonType.Callaren;
    }
    @Override
    public String toString() {
        return "ButtonCallaren" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;revertedColors: " + this.revertedColors
                + " ;titleColor: " + this.titleColor;
    }
}
