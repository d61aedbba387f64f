/*
 * Presence-simulator tile with revertedColors and titleColor added to the inherited type and
 * position, printed by toString.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public class ButtonPresenceSimulator extends ButtonBase {

    public boolean revertedColors;
    public int titleColor;

    ButtonPresenceSimulator(int pos) {
        super(pos);
        // The base constructor leaves Invisible, so the type is set here.
        this.type = ButtonType.PresenceSimulator;
    }
    @Override
    public String toString() {
        return "ButtonPresenceSimulator" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;revertedColors: " + this.revertedColors
                + " ;titleColor: " + this.titleColor;
    }
}
