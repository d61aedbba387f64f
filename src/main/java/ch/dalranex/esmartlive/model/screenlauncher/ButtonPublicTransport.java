/*
 * Public-transport tile model carrying revertedColors and titleColor beside the base type and
 * position, listed by toString.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public class ButtonPublicTransport extends ButtonBase {

    public boolean revertedColors;
    public int titleColor;

    ButtonPublicTransport(int pos) {
        super(pos);
        // Overwrites the Invisible type set by ButtonBase(int).
        this.type = ButtonType.PublicTransport;
    }

    @Override
    public String toString() {
        return "ButtonPublicTransport" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;revertedColors: " + this.revertedColors
                + " ;titleColor: " + this.titleColor;
    }
}
