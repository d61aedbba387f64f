/*
 * Gson model for the "context" block of a weather response: city, country, zip, locale,
 * temperature unit, version and current time, each kept as the raw string sent.
 */
package ch.dalranex.esmartlive.newui.model.weather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Inside this package the name resolves to this weather model, not `android.content.Context`;
 * `WeatherInfo` relies on that.
 */
public class Context {

    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("country")
    private String country;
    /**
     * Stored as the unparsed string; nothing here converts it to a date.
     */
    @Expose
    @SerializedName("current_time")
    private String currentTime;
    @Expose
    @SerializedName("locale")
    private String locale;
    @Expose
    @SerializedName("temperature_unit")
    private String temperatureUnit;
    @Expose
    @SerializedName("version")
    private String version;
    /**
     * Any key absent from the JSON leaves its field null, so every getter may return null.
     */
    @Expose
    @SerializedName("zip")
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
