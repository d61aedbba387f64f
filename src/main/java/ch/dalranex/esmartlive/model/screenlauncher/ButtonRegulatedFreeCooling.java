/*
 * Free-cooling tile with just a titleColor; its type constant is RegulatedFreecooling, and its
 * constructor is public.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public class ButtonRegulatedFreeCooling extends ButtonBase {

    public int titleColor;

    public ButtonRegulatedFreeCooling(int pos) {
        super(pos);
        // Replaces the Invisible default from the base constructor.
        this.type = ButtonType.RegulatedFreecooling;
    }

    @Override
    public String toString() {
        return "ButtonRegulatedFreeCooling" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;titleColor: " + this.titleColor;
    }

}
