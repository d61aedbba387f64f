/*
 * Hourly-movements tile with revertedColors and titleColor; it can be built from a position or
 * copied from another instance, and both constructors are public.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public class ButtonHourlyMovements extends ButtonBase {

    public boolean revertedColors;
    public int titleColor;

    public ButtonHourlyMovements(int pos) {
        super(pos);
        // Replaces the Invisible type set by the base constructor.
        this.type = ButtonType.HourlyMovements;
    }

    /**
     * Copy constructor: the base copies type and pos, then both display settings are copied, so
     * the copy equals the source under ButtonBase.equals.
     */
    public ButtonHourlyMovements(ButtonHourlyMovements buttonBase) {
        super(buttonBase);
        this.revertedColors = buttonBase.revertedColors;
        this.titleColor = buttonBase.titleColor;
    }

    @Override
    public String toString() {
        return "ButtonHourlyMovements" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;revertedColors: " + this.revertedColors
                + " ;titleColor: " + this.titleColor;
    }
}
