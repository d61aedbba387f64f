/*
 * Parameter tile model carrying revertedColors and titleColor beside the base type and position,
 * all listed by toString.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public class ButtonParameter extends ButtonBase {

    public boolean revertedColors;
    public int titleColor;

    ButtonParameter(int pos) {
        super(pos);
        // Replaces the Invisible type given by ButtonBase(int).
        this.type = ButtonType.Parameter;
    }

    @Override
    public String toString() {
        return "ButtonParameter" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;revertedColors: " + this.revertedColors
                + " ;titleColor: " + this.titleColor;
    }
}
