/*
 * Power-production tile holding revertedColors and titleColor on top of the base type and
 * position, all shown by toString.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public class ButtonPowerProduction extends ButtonBase {

    public boolean revertedColors;
    public int titleColor;

    ButtonPowerProduction(int pos) {
        super(pos);
        // Replaces the Invisible type from the base constructor.
        this.type = ButtonType.PowerProduction;
    }
    @Override
    public String toString() {
        return "ButtonPowerProduction" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;revertedColors: " + this.revertedColors
                + " ;titleColor: " + this.titleColor;
    }
}
