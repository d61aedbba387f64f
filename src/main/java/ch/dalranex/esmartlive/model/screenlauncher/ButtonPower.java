/*
 * Power tile with a power flag next to revertedColors and titleColor; its type constant is
 * PowerButton, and both booleans start false.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public class ButtonPower extends ButtonBase {

    public boolean revertedColors;
    public boolean power;
    public int titleColor;

    ButtonPower(int pos) {
        super(pos);
        // ButtonBase(int) sets Invisible, so the type is overwritten.
        this.type = ButtonType.PowerButton;
    }

    @Override
    public String toString() {
        return "ButtonPower" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;revertedColors: " + this.revertedColors
                + " ;power: " + this.power
                + " ;titleColor: " + this.titleColor;
    }
}
