/*
 * Base activity that locks the screen orientation according to a boolean resource. It then records
 * whether the current configuration is landscape and passes that flag to the crash reporter.
 * Subclasses get an injected view model factory and analytics tracker through public fields.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import javax.inject.Inject;

import ch.dalranex.esmartlive.services.AnalyticsTracker;

import res.Bools;
import app.util.CrashReporter;

abstract public class BaseActivity extends androidx.appcompat.app.AppCompatActivity {

    @Inject
    public androidx.lifecycle.ViewModelProvider.Factory viewModelFactory;

    @Inject
    public AnalyticsTracker services;

    private boolean landscape;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getResources().getBoolean(Bools.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // This is read from the configuration the activity was created with, not from the
        // orientation that was just requested.
        landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        CrashReporter.setLandscapeFlag(landscape);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
