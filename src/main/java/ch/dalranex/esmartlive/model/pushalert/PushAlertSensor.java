/*
 * Push alert for one sensor, carrying the base alert fields plus the room, the sensor's name and
 * numeric id, and an on/off state. Gson fills the extra fields from room_name, sensor_name,
 * sensor_id and state. Code built against IPushAlert sees only the shared fields, so it must cast
 * to this class to read the sensor details. The constructor passes the first five arguments to the
 * base class in that class's own order.
 */
package ch.dalranex.esmartlive.model.pushalert;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushAlertSensor extends PushAlertBase {

    @Expose
    @SerializedName("room_name")
    private String roomName;

    @Expose
    @SerializedName("sensor_name")
    private String sensorName;

    @Expose
    @SerializedName("sensor_id")
    private int sensorId;

    /**
     * Decoded from a JSON boolean; if the key is absent Gson leaves the Java default, false.
     */
    @Expose
    @SerializedName("state")
    private boolean state;

    public PushAlertSensor(int alertId,
                           String type,
                           String version,
                           String time,
                           String apartmentName,
                           String roomName,
                           String sensorName,
                           int sensorId,
                           boolean state
    ) {
        // Argument order here must match the base constructor (alertId, type, version, time,
        // apartmentName); swapping two strings would compile but store them in the wrong fields.
        super(alertId, type, version, time, apartmentName);
        this.roomName = roomName;
        this.sensorName = sensorName;
        this.sensorId = sensorId;
        this.state = state;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getSensorId() {
        return sensorId;
    }

    public String getSensorName() {
        return sensorName;
    }

    /**
     * Named getState rather than isState; it returns the stored flag unchanged.
     */
    public boolean getState() {
        return state;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setSensorId(int sensorId) {
        this.sensorId = sensorId;
    }

    public void setSensorName(String sensorName) {
        this.sensorName = sensorName;
    }

    public void setState(boolean state) {
        this.state = state;
    }

}
