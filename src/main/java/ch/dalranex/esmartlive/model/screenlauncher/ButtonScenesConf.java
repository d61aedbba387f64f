/*
 * Scenes-configuration tile with revertedColors and titleColor over the base type and position,
 * all printed by toString.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public class ButtonScenesConf extends ButtonBase {

    public boolean revertedColors;
    public int titleColor;

    ButtonScenesConf(int pos) {
        super(pos);
        // The base constructor sets Invisible, so the type is replaced.
        this.type = ButtonType.ScenesConf;
    }

    @Override
    public String toString() {
        return "ButtonScenesConf" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;revertedColors: " + this.revertedColors
                + " ;titleColor: " + this.titleColor;
    }
}
