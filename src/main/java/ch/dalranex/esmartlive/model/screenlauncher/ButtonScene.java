/*
 * Scene tile holding a sceneNum plus revertedColors and titleColor; sceneNum stays 0 until
 * assigned, and the constructor is public.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public class ButtonScene extends ButtonBase {

    public boolean revertedColors;
    public int titleColor;
    public int sceneNum;

    public ButtonScene(int pos) {
        super(pos);
        // Overwrites the Invisible type from ButtonBase(int).
        this.type = ButtonType.Scene;
    }

    @Override
    public String toString() {
        return "ButtonScene" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;sceneNum: " + this.sceneNum
                + " ;revertedColors: " + this.revertedColors
                + " ;titleColor: " + this.titleColor;
    }
}
