package ch.dalranex.esmartlive.newui.model.weather;

import serialization.Exposed;
import serialization.JsonKey;

/**
 * Root of the weather response. Any section missing from the JSON stays null.
 */
public class WeatherInfo {

    @Exposed
    @JsonKey("context")
    private Context context;
    @Exposed
    @JsonKey("current")
    private Current current;
    @Exposed
    @JsonKey("forecasts")
    private Forecasts forecasts;

    public Context getContext() {
        return context;
    }

    public Current getCurrent() {
        return current;
    }

    public Forecasts getForecasts() {
        return forecasts;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCurrent(Current current) {
        this.current = current;
    }

    public void setForecasts(Forecasts forecasts) {
        this.forecasts = forecasts;
    }
}
