/*
 * Callback contract that receives a PushAlertActivity through onPushAlertActivity.
 */
package app.dashboard;

import ch.dalranex.esmartlive.oldui.ui.PushAlertActivity;

public interface PushAlertListener {
    void onPushAlertActivity(PushAlertActivity activity);
}
