/*
 * Turns a push-alert launch intent into navigation. onCreate parses the alert payload from the
 * extras. When routing updates, it opens that alert, or the main screen if parsing gave null, and
 * then finishes itself.
 */
package ch.dalranex.esmartlive.newui.ui.notifications;

import android.os.Bundle;

import ch.dalranex.esmartlive.model.pushalert.IPushAlert;
import ch.dalranex.esmartlive.newui.ui.common.RoutingActivity;

import app.bindings.Navigator;
import app.util.PushAlertFormatter;

public class RoutingPushAlertActivity extends RoutingActivity {
    private IPushAlert alert;

    @Override
    protected void onRoutingUpdated() {
        if (alert != null) {
            Navigator.openPushAlert(this, alert);
        } else {
            Navigator.openMain(this);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        Bundle extras = getIntent().getExtras();
        // Missing extras pass null to the parser, while extras without the key pass an empty
        // string.
        String payload = (extras != null) ? extras.getString("alert_payload", "") : null;
        this.alert = PushAlertFormatter.parseAlert(payload);
    }
}
