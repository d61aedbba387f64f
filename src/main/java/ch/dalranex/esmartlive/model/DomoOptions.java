/*
 * Holds feature switches and related options mapped from JSON keys by Gson's SerializedName: flags
 * such as news, public transport and weather forecast, a list of web pages, and the public
 * transport and weather station options. Keys missing from the JSON leave the Java defaults, false
 * for the flags and null for the list, the enum and the string.
 */
package ch.dalranex.esmartlive.model;

import ch.dalranex.esmartlive.model.publictransportation.PublicTransportParamOption;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DomoOptions {

    private static final String WEATHER_STATION_PARAM_NONE = "none";
    private static final String WEATHER_STATION_PARAM_NETWORK = "network";
    private static final String WEATHER_STATION_PARAM_ZMQ = "zmq";

    /**
     * True only for the exact string 'zmq'. A missing option (null) or any other value, including
     * 'none' and 'network', gives false, because equals is called on the constant.
     */
    public boolean isWeatherStationZMQVisible() {
        return WEATHER_STATION_PARAM_ZMQ.equals(weatherStationOption);
    }

    @SerializedName("news")
    private boolean news;
    @SerializedName("community_life")
    private boolean communityLife;
    @SerializedName("family_schedule")
    private boolean familySchedule;
    @SerializedName("public_transport")
    private boolean publicTransport;
    @SerializedName("message")
    private boolean message;
    @SerializedName("web_pages_urls")
    private List<WebPage> webPages;
    @SerializedName("building_management")
    private boolean buildingManagement;
    @SerializedName("weather_forecast")
    private boolean weatherForecast;
    @SerializedName("public_transport_option")
    private PublicTransportParamOption publicTransportOption;
    /**
     * Has no setter, so in this class it is filled only by deserialization.
     */
    @SerializedName("weather_station_option")
    private String weatherStationOption;


    /**
     * Web pages are not part of the output.
     */
    @Override
    public String toString() {
        return "DomoOptions{" +
                "news = '" + news + '\'' +
                ",community_life = '" + communityLife + '\'' +
                ",family_schedule = '" + familySchedule + '\'' +
                ",public_transport = '" + publicTransport + '\'' +
                ",message = '" + message + '\'' +
                ",building_management = '" + buildingManagement + '\'' +
                ",weather_forecast = '" + weatherForecast + '\'' +
                ",public_transport_option = '" + publicTransportOption.name() + '\'' +
                ",weather_station_option = '" + weatherStationOption + '\'' +
                "}";
    }

    public PublicTransportParamOption getPublicTransportOption() {
        return publicTransportOption;
    }

    public List<WebPage> getWebPages() {
        return webPages;
    }

    public boolean isBuildingManagement() {
        return buildingManagement;
    }

    public boolean isCommunityLife() {
        return communityLife;
    }

    public boolean isFamilySchedule() {
        return familySchedule;
    }

    /**
     * Reads the field mapped from the JSON key 'message'; setMessage writes the same field.
     */
    public boolean isMessagesPostItVisible() {
        return message;
    }

    public boolean isNews() {
        return news;
    }

    public boolean isPublicTransport() {
        return publicTransport;
    }

    public boolean isWeatherForecast() {
        return weatherForecast;
    }

    public void setBuildingManagement(boolean buildingManagement) {
        this.buildingManagement = buildingManagement;
    }

    public void setCommunityLife(boolean communityLife) {
        this.communityLife = communityLife;
    }

    public void setFamilySchedule(boolean familySchedule) {
        this.familySchedule = familySchedule;
    }

    public void setMessage(boolean message) {
        this.message = message;
    }

    public void setNews(boolean news) {
        this.news = news;
    }

    public void setPublicTransport(boolean publicTransport) {
        this.publicTransport = publicTransport;
    }

    public void setPublicTransportOption(PublicTransportParamOption publicTransportOption) {
        this.publicTransportOption = publicTransportOption;
    }

    public void setWeatherForecast(boolean weatherForecast) {
        this.weatherForecast = weatherForecast;
    }

    public void setWebPages(List<WebPage> webPages) {
        this.webPages = webPages;
    }
}
