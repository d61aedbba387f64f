/*
 * Waiting screen that routes the user onward once the tablet configuration arrives. onCreate reads
 * the stored connected devices and registers as config listener. Outside demo mode it leaves for
 * the error, new-connect or connections screen when routing can't proceed; in demo mode it starts
 * the initial file upload instead. Each onResume opens the XMPP connection and starts a timeout
 * timer; onConfigChanged cancels that timer and calls the subclass's onRoutingUpdated, while a
 * timeout shows an error and finishes. A CountingIdlingResource is incremented while routing waits
 * and decremented when it ends, so tests can wait on it.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.espresso.idling.CountingIdlingResource;

import animation.PulseInterpolator;
import app.connection.XmppConnListenerNotifier;
import app.bindings.Navigator;
import app.util.NetworkUtils;
import app.protocol.MessageType;
import app.res2.IdResIds;
import app.res2.ResourceIds;
import app.res2.StringValueIds;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.ConfigListener;
import ch.dalranex.esmartlive.model.listeners.XmppConnListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class RoutingActivity extends HiltGenericActivityBase implements ConfigListener, XmppConnListener {

    private static final String TAG = "RoutingActivityTAG";
    /**
     * Delay before onTimeout fires, in milliseconds: 15000 ms = 15 s.
     */
    private static final long TIMEOUT = 15000;

    private Timer retryTimer;
    private TextView hintView;

    private List connectedDevices;

    /**
     * Incremented once when checkRoutingState finds a selected device. Every exit path decrements
     * it only if it isn't idle, which keeps the counter from going below zero, where
     * CountingIdlingResource would throw.
     */
    private CountingIdlingResource idlingResource = new CountingIdlingResource(TAG);

    /**
     * Scales the c1 image to 110% in X and Y over 500 ms and back again, repeating without end.
     */
    private void startPulseAnimation() {
        ImageView iv = findViewById(ResourceIds.c1);
        PropertyValuesHolder propertyExplode = PropertyValuesHolder.ofFloat("scaleX", 1.1f);
        PropertyValuesHolder propertyCollapse = PropertyValuesHolder.ofFloat("scaleY", 1.1f);
        ObjectAnimator explosionCentral = ObjectAnimator.ofPropertyValuesHolder(iv, propertyExplode, propertyCollapse);
        explosionCentral.setDuration(500);
        explosionCentral.setRepeatCount(ValueAnimator.INFINITE);
        explosionCentral.setRepeatMode(ValueAnimator.REVERSE);
        explosionCentral.setInterpolator(new PulseInterpolator());
        explosionCentral.start();
    }

    protected abstract void onRoutingUpdated();

    @Override
    public void tabletPaired(String deviceName) {
        XmppConnListenerNotifier.onMessageReceived(this, deviceName);
    }

    @Override
    public void connectedToServer() {
        XmppConnListenerNotifier.onConnected(this);
    }

    @Override
    public void disconnectedFromServer() {
        XmppConnListenerNotifier.onConnectionError(this);
    }

    /**
     * Requests the config message from the tablet; onConfigChanged is the listener callback that
     * ends the wait.
     */
    @Override
    public void connectedToTablet() {
        Log.d(TAG, "connectedToTablet");
        ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.config);
    }

    @Override
    public void disconnectedFromTablet() {
        XmppConnListenerNotifier.onConnectionClosed(this);
    }

    @Override
    public void connectionToTabletLost() {
        XmppConnListenerNotifier.onAuthFailed(this);
    }

    @Override
    public void connectionToTabletBackOnline() {
        XmppConnListenerNotifier.onAuthenticated(this);
    }

    /**
     * Shows a toast, opens the connections screen and closes this one.
     */
    @Override
    public void disconnectedFromSelectedTablet() {
        Toast.makeText(this, getString(StringValueIds.B), Toast.LENGTH_LONG).show();
        Navigator.openConnections(this, false);
        finish();
    }

    /**
     * Reached from the hint's click: stops the timer before leaving, so onTimeout can't run
     * afterwards.
     */
    private void closeRouting() {
        cancelTimer();
        Navigator.openConnections(this, true);
        finish();
        if (!idlingResource.isIdleNow()) {
            idlingResource.decrement();
        }
    }

    /**
     * retryTimer is null before the first onResume and after onDestroy, hence the check.
     */
    private void cancelTimer() {
        if (null != retryTimer) {
            retryTimer.cancel();
        }
    }

    private void finishWithMessage(String msg) {
        Navigator.showError(this, msg, true);
    }


    private void startInitialUpload() {
        ESmartLiveApplication.getDemoMode()
                .uploadInitialFiles(this);
    }

    /**
     * Checked in order: no network shows an error; no stored devices opens the new-connection
     * screen; no selected device opens connections. Only when all three pass does routing wait for
     * the config.
     */
    private void checkRoutingState() {

        if (!NetworkUtils.isNetworkAvailable(this)) {
            finishWithMessage(getResources().getString(StringValueIds.O));
            finish();
        } else if (connectedDevices == null || connectedDevices.size() == 0) {
            Navigator.openNewConnect(this);
            finish();
        } else {
            if (!ESmartLiveApplication.getXmppConnHelper().hasSelectedDevice(this)) {
                Navigator.openConnections(this, false);
                finish();
            } else {
                idlingResource.increment();
            }
        }
    }

    private void onRetryClicked(View view) {
        closeRouting();
    }

    private void showHint() {
        hintView.setVisibility(View.VISIBLE);
    }

    /**
     * Called from the Timer's own background thread, not the main thread.
     */
    private void onTimeout() {
        finishWithMessage(getResources().getString(StringValueIds.t));
        finish();
        if (!idlingResource.isIdleNow()) {
            idlingResource.decrement();
        }
    }

    // Gives up routing unless a config change arrives before the timeout.
    private void startTimer() {
        retryTimer = new Timer();
        retryTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                onTimeout();
            }
        }, TIMEOUT);
    }

    private void setupViews() {
        hintView = findViewById(ResourceIds.m6);
        hintView.setOnClickListener(RoutingActivity.this::onRetryClicked);
        // The hint stays hidden for the first 2000 ms and then becomes visible.
        hintView.postDelayed(RoutingActivity.this::showHint, 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate");

        setContentView(IdResIds.p);

        setupViews();
        startPulseAnimation();

        connectedDevices = ESmartLiveApplication.getXmppSharePreferences(this).getConnectedDevices();
        ESmartLiveApplication.getTabletConfig().setListener(this);

        // In demo mode the routing checks are skipped and the initial files are uploaded instead.
        if (!ESmartLiveApplication.getDemoMode().executeDemoMode()) {
            checkRoutingState();
        } else {
            startInitialUpload();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        // Only drops the reference; the timer itself is cancelled in onPause, which runs before
        // onDestroy.
        retryTimer = null;
        ESmartLiveApplication.getTabletConfig().removeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        cancelTimer();
        ((ESmartLiveApplication) getApplication()).started = false;
        ((ESmartLiveApplication) getApplication()).appContext = null;
        // Stops the connection under this class name, pairing with the openConnection call in
        // onResume.
        ESmartLiveApplication.getXmppConnHelper().stopConnection(RoutingActivity.class.getName(), this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        ((ESmartLiveApplication) getApplication()).started = true;
        ((ESmartLiveApplication) getApplication()).appContext = this;
        ESmartLiveApplication.getXmppConnHelper().openConnection(getApplicationContext(), RoutingActivity.class.getName());
        ESmartLiveApplication.getXmppConnHelper().setListener(this);
        // A new Timer is created on every resume; the previous one was cancelled in onPause.
        startTimer();
    }

    @Override
    public void onConfigChanged() {
        Log.d(TAG, "onConfigChanged");
        // Cancelling first keeps onTimeout from firing after control has passed to the subclass.
        cancelTimer();
        onRoutingUpdated();
        if (!idlingResource.isIdleNow()) {
            idlingResource.decrement();
        }
    }
}
