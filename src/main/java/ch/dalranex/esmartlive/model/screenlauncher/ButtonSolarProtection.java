/*
 * Solar-protection tile with revertedColors and titleColor, built either from a position or by
 * copying another instance; both constructors are public.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public class ButtonSolarProtection extends ButtonBase {

    public boolean revertedColors;
    public int titleColor;

    public ButtonSolarProtection(int pos) {
        super(pos);
        // Replaces the Invisible type set by the base constructor.
        this.type = ButtonType.SolarProtection;
    }

    /**
     * Copy constructor: super copies type and pos, then both display settings follow, so the copy
     * equals the source under ButtonBase.equals.
     */
    public ButtonSolarProtection(ButtonSolarProtection buttonBase) {
        super(buttonBase);
        this.revertedColors = buttonBase.revertedColors;
        this.titleColor = buttonBase.titleColor;
    }

    @Override
    public String toString() {
        return "ButtonSolarProtection" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;revertedColors: " + this.revertedColors
                + " ;titleColor: " + this.titleColor;
    }
}
