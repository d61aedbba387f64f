/*
 * Deprecated tile class with no fields of its own; its type is Invisible, the same type
 * ButtonBase(int) already gives plain base tiles.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

@Deprecated
public class ButtonInvisible extends ButtonBase {

    public ButtonInvisible(int pos) {
        super(pos);
        this.type = ButtonType.Invisible;
    }

    @Override
    public String toString() {
        return "ButtonInvisible" + "-type: " + this.type
                + " ;pos: " + this.pos;
    }

}
