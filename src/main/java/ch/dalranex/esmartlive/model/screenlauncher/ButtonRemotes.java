/*
 * Remotes tile carrying only a titleColor; its type constant is RemotesPopup, with code 5.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public class ButtonRemotes extends ButtonBase {

    public int titleColor;

    ButtonRemotes(int pos) {
        super(pos);
        // ButtonBase(int) sets Invisible, so the type is replaced here.
        this.type = ButtonType.RemotesPopup;
    }

    @Override
    public String toString() {
        return "ButtonRemotes" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;titleColor: " + this.titleColor;
    }
}
