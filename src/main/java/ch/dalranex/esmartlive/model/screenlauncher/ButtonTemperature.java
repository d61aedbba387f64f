/*
 * Temperature tile model holding only a titleColor beside the inherited type and position.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public class ButtonTemperature extends ButtonBase {

    public int titleColor;

    ButtonTemperature(int pos) {
        super(pos);
        // Overwrites the Invisible default from ButtonBase(int).
        this.type = ButtonType.Temperature;
    }

    @Override
    public String toString() {
        return "ButtonTemperature" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;titleColor: " + this.titleColor;
    }
}
