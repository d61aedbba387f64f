/*
 * Holds the MAC string read from a barcode, mapped from the JSON field "mac" by Gson.
 */
package ch.dalranex.esmartlive.newui.ui.connect

data class BarCodeInfo(@field:com.google.gson.annotations.SerializedName("mac") @field:com.google.gson.annotations.Expose val mac: String)
