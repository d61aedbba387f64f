/*
 * Objectif tile with an electricity flag beside revertedColors and titleColor; both booleans
 * default to false until set.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public class ButtonObjectif extends ButtonBase {

    public boolean revertedColors;
    public boolean electricity;
    public int titleColor;

    ButtonObjectif(int pos) {
        super(pos);
        // The base constructor assigns Invisible, so the type is replaced.
        this.type = ButtonType.Objectif;
    }

    @Override
    public String toString() {
        return "ButtonObjectif" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;revertedColors: " + this.revertedColors
                + " ;electricity: " + this.electricity
                + " ;titleColor: " + this.titleColor;
    }
}
