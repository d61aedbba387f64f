package ch.dalranex.esmartlive.newui.model.weather;

import serialization.Exposed;
import serialization.JsonKey;

public class Context {

    @Exposed
    @JsonKey("city")
    private String city;
    @Exposed
    @JsonKey("country")
    private String country;
    @Exposed
    @JsonKey("current_time")
    private String currentTime;
    @Exposed
    @JsonKey("locale")
    private String locale;
    @Exposed
    @JsonKey("temperature_unit")
    private String temperatureUnit;
    @Exposed
    @JsonKey("version")
    private String version;
    @Exposed
    @JsonKey("zip")
    private String zip;

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getLocale() {
        return locale;
    }

    public String getTemperatureUnit() {
        return temperatureUnit;
    }

    public String getVersion() {
        return version;
    }

    public String getZip() {
        return zip;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setTemperatureUnit(String temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
