/*
 * All-scenes tile model that adds only a titleColor to the base type and position; its constructor
 * is package-private, so only this package builds it.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public class ButtonAllScenes extends ButtonBase {

    public int titleColor;

    ButtonAllScenes(int pos) {
        super(pos);
        this.type = ButtonType.AllScenes;
    }

    @Override
    public String toString() {
        return "ButtonAllScenes" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;titleColor: " + this.titleColor;
    }

}
