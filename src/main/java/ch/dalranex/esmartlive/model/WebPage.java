/*
 * Web page entry that Gson fills from the gateway's options: its name, address and icon address. A
 * field whose key is absent from the JSON stays null.
 */
package ch.dalranex.esmartlive.model;

import com.google.gson.annotations.SerializedName;

/**
 * One web page of the gateway's options ("web_pages_urls"): its name, address and icon.
 */
public class WebPage {
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;
    @SerializedName("icon_url")
    private String iconUrl;

    /**
     * Lets Gson create the object before it sets the fields.
     */
    public WebPage() {
    }

    public WebPage(String name, String url, String iconUrl) {
        this.name = name;
        this.url = url;
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
