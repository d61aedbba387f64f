/*
 * Root Gson model of a weather response, linking the context, current conditions and forecast
 * lists.
 */
package ch.dalranex.esmartlive.newui.model.weather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WeatherInfo {

    /**
     * This `Context` is the weather model in this package.
     */
    @Expose
    @SerializedName("context")
    private Context context;
    @Expose
    @SerializedName("current")
    private Current current;
    @Expose
    @SerializedName("forecasts")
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
