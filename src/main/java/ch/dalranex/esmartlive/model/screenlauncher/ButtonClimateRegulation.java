/*
 * Climate regulation tile with a titleColor beside type and position; unlike most sibling tiles
 * its constructor is public, so code outside the package can build it.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public class ButtonClimateRegulation extends ButtonBase {

    public int titleColor;

    public ButtonClimateRegulation(int pos) {
        super(pos);
        this.type = ButtonType.ClimateRegulation;
    }

    @Override
    public String toString() {
        return "ButtonClimateRegulation" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;titleColor: " + this.titleColor;
    }

}
