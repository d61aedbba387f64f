/*
 * Temperature-sensor tile carrying revertedColors and titleColor on top of the base type and
 * position, listed by toString.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public class ButtonTemperatureSensor extends ButtonBase {

    public boolean revertedColors;
    public int titleColor;

    ButtonTemperatureSensor(int pos) {
        super(pos);
        // ButtonBase(int) leaves Invisible, so the type is set here.
        this.type = ButtonType.TemperatureSensor;
    }
    @Override
    public String toString() {
        return "ButtonTemperatureSensor" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;revertedColors: " + this.revertedColors
                + " ;titleColor: " + this.titleColor;
    }
}
