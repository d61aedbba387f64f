/*
 * Lets code in this package assign the Gson instance held by a BarcodeScannerActivity.
 */
package ch.dalranex.esmartlive.newui.ui.connect;

public abstract class BarcodeScannerAccessor {
    public static void setScannerView(BarcodeScannerActivity barcodeScannerActivity, com.google.gson.Gson gson) {
        barcodeScannerActivity.gson = gson;
    }
}
