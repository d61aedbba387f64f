/*
 * Push alert from a weather station: the base alert fields plus a numeric code and a scene number,
 * read from the JSON keys code and scene_num. Both stay raw ints and nothing here maps or checks
 * them. If a key is absent, Gson leaves the field at 0.
 */
package ch.dalranex.esmartlive.model.pushalert;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushAlertWeatherStation extends PushAlertBase {

    @Expose
    @SerializedName("code")
    private int code;

    @Expose
    @SerializedName("scene_num")
    private int sceneNum;

    public PushAlertWeatherStation(int alertId,
                                   String type,
                                   String version,
                                   String time,
                                   String apartmentName,
                                   int code,
                                   int sceneNum
    ) {
        super(alertId, type, version, time, apartmentName);
        this.code = code;
        this.sceneNum = sceneNum;
    }

    public int getCode() {
        return code;
    }

    public int getSceneNum() {
        return sceneNum;
    }
    public void setCode(int code) {
        this.code = code;
    }

    public void setSceneNum(int sceneNum) {
        this.sceneNum = sceneNum;
    }
}
