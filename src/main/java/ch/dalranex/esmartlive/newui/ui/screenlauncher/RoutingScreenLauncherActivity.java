/*
 * When RoutingActivity reports that routing was updated, opens the main screen and finishes this
 * activity; onCreate adds nothing beyond the superclass.
 */
package ch.dalranex.esmartlive.newui.ui.screenlauncher;

import android.os.Bundle;

import app.bindings.Navigator;

import ch.dalranex.esmartlive.newui.ui.common.RoutingActivity;

public class RoutingScreenLauncherActivity extends RoutingActivity {

    @Override
    protected void onRoutingUpdated() {
        Navigator.openMain(this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
