/*
 * Message tile carrying revertedColors and titleColor over the base type and position, all shown
 * by toString.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public class ButtonMessage extends ButtonBase {

    public boolean revertedColors;
    public int titleColor;

    ButtonMessage(int pos) {
        super(pos);
        // Overrides the Invisible default from ButtonBase(int).
        this.type = ButtonType.Message;
    }

    @Override
    public String toString() {
        return "ButtonMessage" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;revertedColors: " + this.revertedColors
                + " ;titleColor: " + this.titleColor;
    }
}
