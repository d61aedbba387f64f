/*
 * Open-door tile model with revertedColors and titleColor over the inherited type and position,
 * printed by toString.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public class ButtonOpenDoor extends ButtonBase {

    public boolean revertedColors;
    public int titleColor;

    ButtonOpenDoor(int pos) {
        super(pos);
        // Overwrites the Invisible default from the base constructor.
        this.type = ButtonType.OpenDoor;
    }

    @Override
    public String toString() {
        return "ButtonOpenDoor" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;revertedColors: " + this.revertedColors
                + " ;titleColor: " + this.titleColor;
    }
}
