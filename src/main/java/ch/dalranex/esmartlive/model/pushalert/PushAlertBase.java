/*
 * Gson model for a push alert: the common fields of every alert, carried over JSON under
 * snake_case keys. Subclasses add their own fields and pass these five up through the constructor.
 * The getters required by IPushAlert expose four of the fields, and version is reachable only
 * through this class. The object is a mutable holder: time, type and version stay plain strings as
 * received and are never parsed or checked here.
 */
package ch.dalranex.esmartlive.model.pushalert;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushAlertBase implements IPushAlert {

    @Expose
    @SerializedName("alert_id")
    private int alertId;

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * Present in JSON and in this class but not part of IPushAlert, so code that holds only the
     * interface cannot read it.
     */
    @Expose
    @SerializedName("version")
    private String version;

    @Expose
    @SerializedName("time")
    private String time;

    @Expose
    @SerializedName("apartment_name")
    private String apartmentName;

    /**
     * Stores each argument as given, with no null or range check; an empty or null type passes
     * through unchanged.
     */
    public PushAlertBase(int alertId,
                         String type,
                         String version,
                         String time,
                         String apartmentName) {
        this.alertId = alertId;
        this.type = type;
        this.version = version;
        this.time = time;
        this.apartmentName = apartmentName;
    }

    @Override
    public int getAlertId() {
        return alertId;
    }

    @Override
    public String getApartmentName() {
        return apartmentName;
    }

    @Override
    public String getTime() {
        return time;
    }

    @Override
    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public void setAlertId(int alertId) {
        this.alertId = alertId;
    }

    public void setApartmentName(String apartmentName) {
        this.apartmentName = apartmentName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
