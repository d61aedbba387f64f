/*
 * Lists the choices for a public transport parameter; Gson reads and writes them as the lowercase
 * JSON strings on each constant.
 */
package ch.dalranex.esmartlive.model.publictransportation;

import com.google.gson.annotations.SerializedName;

public enum PublicTransportParamOption {
    @SerializedName("old")
    OLD,
    @SerializedName("none")
    NONE,
    @SerializedName("stations")
    STATIONS,
    @SerializedName("connections")
    CONNECTIONS
}
