package ch.dalranex.esmartlive.model;

import com.google.gson.annotations.SerializedName;

/**
 * One door of the gateway's "doors" message: its id and name.
 */
public class DoorInfo {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
