/*
 * Callback that receives the crop activity once it is ready.
 */
package app.dashboard;

import ch.dalranex.esmartlive.oldui.ui.CropActivity;

public interface CropCallback {
    void onCropReady(CropActivity cropActivity);
}
