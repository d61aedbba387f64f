/*
 * Declares one method that receives a BarcodeScannerActivity for dependency injection.
 */
package app.connect.injectors;

import ch.dalranex.esmartlive.newui.ui.connect.BarcodeScannerActivity;

public interface BarcodeScannerInjector {

  void inject(BarcodeScannerActivity barcodeScannerActivity);

}
