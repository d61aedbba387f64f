package ch.dalranex.esmartlive.newui.model.weather;

import serialization.Exposed;
import serialization.JsonKey;

/**
 * Current conditions from the "current" object. The wrapper types stay null when a key is absent,
 * so check before unboxing.
 */
public class Current {

    @Exposed
    @JsonKey("conditions")
    private String conditions;
    @Exposed
    @JsonKey("symbol")
    private Integer symbol;
    @Exposed
    @JsonKey("temperature")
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
