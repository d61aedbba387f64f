/*
 * Weather-station tile holding revertedColors and titleColor over the base type and position,
 * listed by toString.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public class ButtonWeatherStation extends ButtonBase {

    public boolean revertedColors;
    public int titleColor;

    ButtonWeatherStation(int pos) {
        super(pos);
        // Overwrites the Invisible type from ButtonBase(int).
        this.type = ButtonType.WeatherStation;
    }
    @Override
    public String toString() {
        return "ButtonWeatherStation" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;revertedColors: " + this.revertedColors
                + " ;titleColor: " + this.titleColor;
    }
}
