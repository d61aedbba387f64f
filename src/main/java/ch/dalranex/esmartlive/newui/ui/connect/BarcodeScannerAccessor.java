package ch.dalranex.esmartlive.newui.ui.connect;

/**
 * Writes the activity field directly so code outside the activity can assign it.
 */
public abstract class BarcodeScannerAccessor {
    public static void setScannerView(BarcodeScannerActivity barcodeScannerActivity, o7.e_2 gson) {
        barcodeScannerActivity.gson = gson;
    }
}
