/*
 * Commands-and-consumption tile holding revertedColors and titleColor on top of the base type and
 * position, printed together by toString.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public class ButtonCommandAndConsumption extends ButtonBase {

    public boolean revertedColors;
    public int titleColor;

    ButtonCommandAndConsumption(int pos) {
        super(pos);
        // ButtonBase(int) leaves the type as Invisible, so it is overwritten here.
        this.type = ButtonType.CommandAndConsumption;
    }

    @Override
    public String toString() {
        return "ButtonCommandAndConsumption" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;revertedColors: " + this.revertedColors
                + " ;titleColor: " + this.titleColor;
    }
}
