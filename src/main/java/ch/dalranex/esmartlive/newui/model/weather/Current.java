/*
 * Gson model for the current conditions block: a text description, a numeric symbol and a
 * temperature.
 */
package ch.dalranex.esmartlive.newui.model.weather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Current {

    @Expose
    @SerializedName("conditions")
    private String conditions;
    /**
     * Boxed types stay null when the key is missing, instead of defaulting to 0.
     */
    @Expose
    @SerializedName("symbol")
    private Integer symbol;
    @Expose
    @SerializedName("temperature")
    private Double temperature;

    public String getConditions() {
        return conditions;
    }

    public Integer getSymbol() {
        return symbol;
    }

    public Double getTemperature() {
        return temperature;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public void setSymbol(Integer symbol) {
        this.symbol = symbol;
    }

    public void setTemperature(Double temperature) {
        this.temperature = temperature;
    }
}
