/*
 * Error screen that shows a description passed in the intent, logs it through the analytics
 * tracker, and offers a connect button or a demo mode button depending on whether paired tablets
 * are stored. When started with DETECT_TABLET_ONLINE, it opens an XMPP connection in onResume and
 * closes it in onPause. While open, it acts as the listener, forwards connection events to
 * XmppConnListenerNotifier and opens the routing screen when a tablet connects.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import app.connection.XmppConnListenerNotifier;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.XmppConnListener;
import ch.dalranex.esmartlive.model.xmpp.ConnectedDevice;

import java.util.ArrayList;

import app.bindings.Navigator;
import res.Ids;
import res.Layouts;

public class NewErrorActivity extends HiltNewErrorActivityBase implements XmppConnListener {

    private TextView connectButton;
    private TextView errorText;
    private TextView demoButton;
    private boolean detectTabletOnline = false;

    /**
     * Opens the connection list and finishes this screen, removing it from the back stack.
     */
    private void onConnectClicked(View v) {
        Navigator.openConnections(this, false);
        finish();
    }

    /**
     * Demo mode is turned on and all modes are reset before routing, so the routing screen starts
     * from the demo state.
     */
    private void onDemoModeClicked(View v) {
        ESmartLiveApplication.getDemoMode().setExecuteDemoMode(true);
        ESmartLiveApplication.resetAllModes();
        Navigator.openRoutingScreen(this);
        finish();
    }

    @Override
    public String getScreenName() {
        return "ErrorScreen";
    }

    @Override
    public void connectedToServer() {
        XmppConnListenerNotifier.onConnected(this);
    }

    @Override
    public void connectedToTablet() {
        // This screen is not finished here; only the two button handlers call finish.
        Navigator.openRoutingScreen(this);
    }

    @Override
    public void connectionToTabletBackOnline() {
        XmppConnListenerNotifier.onAuthenticated(this);
    }

    @Override
    public void connectionToTabletLost() {
        XmppConnListenerNotifier.onAuthFailed(this);
    }

    @Override
    public void disconnectedFromSelectedTablet() {
        XmppConnListenerNotifier.onReconnecting(this);
    }

    @Override
    public void disconnectedFromServer() {
        XmppConnListenerNotifier.onConnectionError(this);
    }

    @Override
    public void disconnectedFromTablet() {
        XmppConnListenerNotifier.onConnectionClosed(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_error);

        connectButton = findViewById(Ids.error_connect_button);
        errorText = findViewById(Ids.error_description);
        demoButton = findViewById(Ids.error_demo_button);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            final String errorDesc = b.getString("EXTRA_ERROR_DESC");
            errorText.setText(errorDesc);
            // The default is false, so without this extra no connection is opened in onResume or
            // closed in onPause.
            detectTabletOnline = b.getBoolean("DETECT_TABLET_ONLINE", false);
            // Logging happens only when extras exist; if EXTRA_ERROR_DESC is missing, getString
            // returns null for both the text and the log call.
            services.logErrorScreen(errorDesc);
        }

        final ArrayList<ConnectedDevice> associatedTablets = ESmartLiveApplication.getXmppSharePreferences(this).getConnectedDevices();
        // A null or empty device list leads to the demo branch. Exactly one of the two buttons is
        // visible, and only that one gets a click listener.
        if (associatedTablets != null && associatedTablets.size() > 0) {
            demoButton.setVisibility(View.GONE);
            connectButton.setVisibility(View.VISIBLE);
            connectButton.setOnClickListener(connectView -> onConnectClicked(connectView));
        } else {
            demoButton.setVisibility(View.VISIBLE);
            connectButton.setVisibility(View.GONE);
            demoButton.setOnClickListener(demoView -> onDemoModeClicked(demoView));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume: the listener and the connection exist only when the flag is set, and
        // the class-name tag matches the one passed to openConnection.
        if (detectTabletOnline) {
            ESmartLiveApplication.getXmppConnHelper().removeListener(this);
            ESmartLiveApplication.getXmppConnHelper().stopConnection(NewErrorActivity.class.getName(), this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (detectTabletOnline) {
            ESmartLiveApplication.getXmppConnHelper().openConnection(getApplicationContext(), NewErrorActivity.class.getName());
            ESmartLiveApplication.getXmppConnHelper().setListener(this);
        }
    }

    @Override
    public void tabletPaired(String serialNo) {
        XmppConnListenerNotifier.onMessageReceived(this, serialNo);
    }

}
