/*
 * Weather tile with revertedColors and titleColor plus a WeatherInfo object that is reached only
 * through its getter and setter.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

import ch.dalranex.esmartlive.newui.model.weather.WeatherInfo;

public class ButtonWeather extends ButtonBase {

    public boolean revertedColors;
    public int titleColor;
    /**
     * Starts null until setInfo is called, and toString leaves it out.
     */
    private WeatherInfo info;

    ButtonWeather(int pos) {
        super(pos);
        // The base constructor sets Invisible, so the type is replaced.
        this.type = ButtonType.Weather;
    }

    @Override
    public String toString() {
        return "ButtonWeather" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;revertedColors: " + this.revertedColors
                + " ;titleColor: " + this.titleColor;
    }

    public WeatherInfo getInfo() {
        return info;
    }

    public void setInfo(WeatherInfo info) {
        this.info = info;
    }
}
