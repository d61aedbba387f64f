/*
 * Web-pages tile model with revertedColors and titleColor beside the inherited type and position,
 * printed by toString.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public class ButtonWebpages extends ButtonBase {

    public boolean revertedColors;
    public int titleColor;

    ButtonWebpages(int pos) {
        super(pos);
        // ButtonBase(int) sets Invisible, so the type is replaced here.
        this.type = ButtonType.Webpages;
    }

    @Override
    public String toString() {
        return "ButtonWebpages" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;revertedColors: " + this.revertedColors
                + " ;titleColor: " + this.titleColor;
    }
}
