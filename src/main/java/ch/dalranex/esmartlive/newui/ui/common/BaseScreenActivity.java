/*
 * Base activity that, on each resume, logs a screen view under getScreenName(), records that name
 * as the crash reporter's current screen, and marks the application object as started with this
 * activity as its appContext. onPause clears both flags again, so they describe only the activity
 * currently in the foreground.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import android.os.Bundle;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import app.util.CrashReporter;

public abstract class BaseScreenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Called twice on every resume, for analytics and for crash reports, so it should return the
     * same stable name each time.
     */
    public abstract String getScreenName();

    @Override
    protected void onPause() {

        super.onPause();
        ((ESmartLiveApplication) getApplication()).started = false;
        ((ESmartLiveApplication) getApplication()).appContext = null;
    }

    @Override
    protected void onResume() {

        super.onResume();
        services.logScreenView(this, getScreenName());
        CrashReporter.setCurrentScreen(getScreenName());
        ((ESmartLiveApplication) getApplication()).started = true;
        ((ESmartLiveApplication) getApplication()).appContext = this;
    }

}
