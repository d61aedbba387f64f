/*
 * Music tile model with a revertedColors flag and titleColor in addition to the inherited type and
 * position.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public class ButtonMusic extends ButtonBase {

    public boolean revertedColors;
    public int titleColor;

    ButtonMusic(int pos) {
        super(pos);
        // The base constructor sets Invisible, so the type is replaced.
        this.type = ButtonType.Music;
    }

    @Override
    public String toString() {
        return "ButtonMusic" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;revertedColors: " + this.revertedColors
                + " ;titleColor: " + this.titleColor;
    }
}
