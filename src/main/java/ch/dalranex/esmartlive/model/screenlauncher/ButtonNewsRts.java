/*
 * News tile model with revertedColors and titleColor on top of the base type and position, all
 * listed by toString.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public class ButtonNewsRts extends ButtonBase {

    public boolean revertedColors;
    public int titleColor;

    ButtonNewsRts(int pos) {
        super(pos);
        // Overwrites the Invisible type set by ButtonBase(int).
        this.type = ButtonType.NewsRts;
    }

    @Override
    public String toString() {
        return "ButtonNewsRts" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;revertedColors: " + this.revertedColors
                + " ;titleColor: " + this.titleColor;
    }

}
