package ch.dalranex.esmartlive.model.pushalert;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Community or building message alert: adds the message text to the common alert fields.
 */
public class PushAlertMessage extends PushAlertBase {

    /**
     * Null when the key is absent.
     */
    @Expose
    @SerializedName("message")
    private String message;

    public PushAlertMessage(int alertId,
                            String type,
                            String version,
                            String time,
                            String apartmentName,
                            String message
    ) {
        super(alertId, type, version, time, apartmentName);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
