/*
 * Agenda tile model: the inherited type and grid position plus a revertedColors flag and a
 * titleColor int, all printed by toString.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public class ButtonAgenda extends ButtonBase {

    public boolean revertedColors;
    public int titleColor;

    ButtonAgenda(int pos) {
        super(pos);
        // The base constructor defaults the type to Invisible, so it is replaced here.
        this.type = ButtonType.Agenda;
    }

    @Override
    public String toString() {
        return "ButtonAgenda" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;revertedColors: " + this.revertedColors
                + " ;titleColor: " + this.titleColor;
    }
}
