/*
 * Pairing screen that connects to a tablet with a numeric code, entered in one of two ways. On the
 * keypad path, addDigit collects four digits and starts a ConnectTask that shows progress and
 * marks the attempt MANUAL. On the audio path, an AudioAnalyzer thread reports decoded codes
 * through onPayload, and the resulting task marks the attempt AUTOMATIC. ConnectTask retries the
 * XMPP connect in the background, but success is handled separately: the XMPP listener calls
 * tabletPaired, and finishPairing then finishes the screen. onResume opens the connection,
 * registers the listener and starts audio listening, and onPause undoes all three.
 */
package ch.dalranex.esmartlive.newui.ui.connect;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.test.espresso.idling.CountingIdlingResource;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.XmppConnListener;
import ch.dalranex.esmartlive.model.xmpp.ConnectedDevice;
import ch.dalranex.esmartlive.newui.ui.common.FooterViewModel;
import ch.dalranex.esmartlive.newui.ui.common.HeaderViewModel;
import ch.dalranex.esmartlive.newui.ui.common.PanelState;
import ch.dalranex.esmartlive.oldui.gui.SquareBoldButtom;
import ch.dalranex.esmartlive.oldui.gui.SquareTextView;

import app.res2.IdResIds;
import app.res2.ResourceIds;
import app.res2.StringValueIds;

import app.audio.AudioAnalyzer;
import app.bindings.Navigator;
import app.comm.broadcast.XmppConnectionHelper;
import app.connection.XmppConnListenerNotifier;
import app.protocol.AuthCredential;
import app.util.CrashReporter;
import app.util.DeviceWarningHelper;
import app.util.PermissionsHelper;

import ch.dalranex.xmppcommlib.config.ConfigUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class NewConnectActivity extends NewConnectBaseActivity implements View.OnClickListener, XmppConnListener, AudioAnalyzer.CodeListener {
    /**
     * Runs pairingTask; it is started in onResume only when audio permission is granted, and
     * interrupted in onPause if still alive.
     */
    private Thread pairingThread;
    private AudioAnalyzer pairingTask;
    private PermissionsHelper permissionChecker;
    /**
     * Entered digits by slot, so pinDigit1 holds the first key pressed; unfilled slots are null.
     */
    private String pinDigit1;
    private String pinDigit2;
    private String pinDigit3;
    private String pinDigit4;
    /**
     * Number of filled slots, kept between 0 and 4 by addDigit and removeDigit.
     */
    private int digitCount;
    /**
     * Gates both connect paths: addDigit and onPayload start a task only while this is true.
     */
    private boolean connectEnabled = true;
    /**
     * Counts connect attempts in flight for Espresso tests. onPreExecute increments it, and every
     * decrement is guarded by isIdleNow, because CountingIdlingResource throws when the count goes
     * below zero.
     */
    private CountingIdlingResource idlingResource = new CountingIdlingResource("Connect Screen");
    private ViewGroup formContainer;
    private ViewGroup progressContainer;
    private TextView statusText;
    /**
     * Overwritten by each ConnectTask in onPreExecute, and read by showConnectModeMessage to
     * choose the success toast.
     */
    private ConnectMode connectMode = ConnectMode.MANUAL;
    private SquareTextView pinDigit1View;
    private SquareTextView pinDigit2View;
    private SquareTextView pinDigit3View;
    private SquareTextView pinDigit4View;
    private HeaderViewModel pairingViewModel;
    private FooterViewModel demoModeViewModel;
    /**
     * Set by injection through the base class before onCreate's body uses it to build both view
     * models.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Holds the activity weakly, and every step skips its work when the activity has been
     * collected. showsProgress is true for the keypad path, which swaps the form for the progress
     * view and marks the attempt MANUAL. It is false for the audio path, which marks the attempt
     * AUTOMATIC.
     */
    private static class ConnectTask extends AsyncTask<AuthCredential, Void, Boolean> {
        private final boolean showsProgress;
        private final WeakReference<NewConnectActivity> ref;

        ConnectTask(NewConnectActivity activity, boolean z) {
            ref = new WeakReference<>(activity);
            showsProgress = z;
        }

        // Retries until connected or 15 seconds have passed.
        private Boolean connectInBackground(AuthCredential... authCredentialArr) {
            NewConnectActivity activity = ref.get();
            boolean isConnected = false;
            if (activity != null) {
                String deviceId = ConfigUtil.getAppId(activity);
                // Deadline in wall-clock milliseconds; for example, a start at 1000000 gives a
                // stop time of 1015000.
                long currentTimeMillis = System.currentTimeMillis() + ((long) 15000);
                // The do-while makes at least one attempt. Each pass reopens the connection if it
                // is invalid, then calls connect only when the connection is valid.
                do {
                    if (!ESmartLiveApplication.getXmppConnHelper().isConnectionValid()) {
                        ESmartLiveApplication.getXmppConnHelper().openConnection(activity, NewConnectActivity.class.getName());
                    }
                    // Only the first credential in the array is used.
                    if ((ESmartLiveApplication.getXmppConnHelper().isConnectionValid() && ESmartLiveApplication.getXmppConnHelper().connect(activity, NewConnectActivity.class.getName(), authCredentialArr[0], deviceId))) {
                        isConnected = true;
                    }
                } while (!isConnected && System.currentTimeMillis() < currentTimeMillis);
            }
            // False if the activity was gone before starting or the deadline passed without a
            // connection.
            return isConnected;
        }

        /**
         * Runs on the main thread. A true result only restores the form, because finishing waits
         * for tabletPaired. A false result also shows a toast and releases the idling count.
         */
        private void onConnectResult(Boolean bool) {
            super.onPostExecute(bool);
            NewConnectActivity activity = ref.get();
            if (activity != null) {
                if (showsProgress) {
                    activity.formContainer.setVisibility(View.VISIBLE);
                    activity.progressContainer.setVisibility(View.GONE);
                }
                if (!bool) {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(StringValueIds.connection_failed), Toast.LENGTH_SHORT).show();
                    // A finished pairing or a tablet disconnect may already have brought the count
                    // to zero.
                    if (!activity.idlingResource.isIdleNow()) {
                        activity.idlingResource.decrement();
                    }
                }
            }
        }

        @Override
        protected Boolean doInBackground(AuthCredential... authCredentialArr) {
            return connectInBackground(authCredentialArr);
        }

        @Override
        protected void onPostExecute(Boolean bool) {
            onConnectResult(bool);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            NewConnectActivity activity = ref.get();
            if (activity != null) {
                // Incremented for every task whose activity still exists, whichever path started
                // it.
                activity.idlingResource.increment();
                if (showsProgress) {
                    activity.formContainer.setVisibility(View.GONE);
                    activity.progressContainer.setVisibility(View.VISIBLE);
                    activity.statusText.setText(StringValueIds.connecting);
                    activity.connectMode = ConnectMode.MANUAL;
                    // Returns early so the keypad path keeps MANUAL instead of falling through to
                    // AUTOMATIC.
                    return;
                }
                activity.connectMode = ConnectMode.AUTOMATIC;
            }
        }
    }

    private enum ConnectMode {
        MANUAL,
        AUTOMATIC
    }

    /**
     * Decrementing first turns the count into the zero-based index of the last filled slot. For
     * example, a count of 3 becomes 2 and clears pinDigit3. Nothing happens when no digit has been
     * entered.
     */
    private void removeDigit() {
        int i = this.digitCount;
        if (i > 0) {
            this.digitCount--;
            int i2 = this.digitCount;
            if (i2 == 0) {
                this.pinDigit1 = null;
                this.pinDigit1View.setText("");
                this.pinDigit1View.setEnabled(false);
            } else if (i2 == 1) {
                this.pinDigit2 = null;
                this.pinDigit2View.setText("");
                this.pinDigit2View.setEnabled(false);
            } else if (i2 == 2) {
                this.pinDigit3 = null;
                this.pinDigit3View.setText("");
                this.pinDigit3View.setEnabled(false);
            } else if (i2 == 3) {
                this.pinDigit4 = null;
                this.pinDigit4View.setText("");
                this.pinDigit4View.setEnabled(false);
            }
        }
    }

    /**
     * Incrementing first makes the count the one-based slot to fill. A fifth press is ignored, and
     * the digits stay after a task starts, so the user must delete before typing again.
     */
    private void addDigit(String str) {
        if (this.digitCount < 4) {
            this.digitCount++;
            int i = this.digitCount;
            if (i == 1) {
                this.pinDigit1 = str;
                this.pinDigit1View.setText(str);
                this.pinDigit1View.setEnabled(true);
            } else if (i == 2) {
                this.pinDigit2 = str;
                this.pinDigit2View.setText(str);
                this.pinDigit2View.setEnabled(true);
            } else if (i == 3) {
                this.pinDigit3 = str;
                this.pinDigit3View.setText(str);
                this.pinDigit3View.setEnabled(true);
            } else if (i == 4) {
                this.pinDigit4 = str;
                this.pinDigit4View.setText(str);
                this.pinDigit4View.setEnabled(true);
            }
            if (this.digitCount == 4) {
                // The digits are joined and parsed. For example, "0","4","2","7" gives "0427" and
                // the int 427, so leading zeros do not survive in the PinCode.
                int parseInt = Integer.parseInt(this.pinDigit1 + this.pinDigit2 + this.pinDigit3 + this.pinDigit4);
                if (this.connectEnabled) {
                    new ConnectTask(this, true).execute(new AuthCredential[]{new AuthCredential.PinCode(parseInt)});
                }
            }
        }
    }

    /**
     * Turns demo mode back on, since onCreate switched it off. A caller waiting for a result gets
     * result code 0 (RESULT_CANCELED); without one, the routing screen opens.
     */
    private void cancelConnection() {
        ESmartLiveApplication.getDemoMode().setExecuteDemoMode(true);
        if (getCallingActivity() != null) {
            Intent intent = new Intent();
            intent.setAction("CONNECTION_CANCELLED");
            setResult(0, intent);
        } else {
            Navigator.openRoutingScreen(this);
        }
        finish();
    }

    /**
     * Audio path: no progress view is shown, and onPreExecute marks the attempt AUTOMATIC.
     */
    private void connectWithCode(int i) {
        new ConnectTask(this, false).execute(new AuthCredential[]{new AuthCredential.PinCode(i)});
    }

    private void handleDemoEvent(PanelState panelState) {
        // Only footer clicks in the CONNECT_DEMO_MODE state cancel pairing.
        if (panelState == PanelState.CONNECT_DEMO_MODE) {
            cancelConnection();
        }
    }

    /**
     * The toast is shown before finish so the application context still displays it. A caller
     * waiting for a result gets result code -1 (RESULT_OK); otherwise all modes are reset and
     * routing opens.
     */
    private void finishPairing() {
        showConnectModeMessage();
        if (getCallingActivity() != null) {
            setResult(-1, new Intent());
        } else {
            ESmartLiveApplication.resetAllModes();
            Navigator.openRoutingScreen(this);
        }
        finish();
        if (!this.idlingResource.isIdleNow()) {
            this.idlingResource.decrement();
        }
    }

    private void showConnectModeMessage() {
        if (this.connectMode == ConnectMode.MANUAL) {
            Toast.makeText(getApplicationContext(), getString(StringValueIds.connected_manually), Toast.LENGTH_LONG).show();
        } else if (this.connectMode == ConnectMode.AUTOMATIC) {
            Toast.makeText(getApplicationContext(), getString(StringValueIds.connected_automatically), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public String getScreenName() {
        return "PairingRemoteScreen";
    }

    /**
     * Logs the stored jid locally and to the crash reporter.
     */
    @Override
    public void connectedToServer() {
        String jid = ESmartLiveApplication.getXmppSharePreferences(this).getJid();
        Log.d("Connect Screen", "The jid of the device is: " + jid);
        CrashReporter.logMessage(jid);
    }

    /**
     * This callback and the next four each forward to an XmppConnListenerNotifier method, passing
     * this activity.
     */
    @Override
    public void connectedToTablet() {
        XmppConnListenerNotifier.onDisconnected(this);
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
        // Guarded so the idling count never drops below zero if no attempt is pending.
        if (!this.idlingResource.isIdleNow()) {
            this.idlingResource.decrement();
        }
    }

    @Override
    public void onBackPressed() {
        // A null list is treated like an empty one, and both use the default back behaviour.
        ArrayList<ConnectedDevice> arrayList = ESmartLiveApplication.getXmppSharePreferences(this).getConnectedDevices();
        if (arrayList == null || arrayList.size() <= 0) {
            super.onBackPressed();
            return;
        }
        // With saved devices, this acts like cancelConnection but leaves demo mode as it is.
        if (getCallingActivity() != null) {
            Intent intent = new Intent();
            intent.setAction("CONNECTION_CANCELLED");
            setResult(0, intent);
        } else {
            Navigator.openRoutingScreen(this);
        }
        finish();
    }

    /**
     * Digit keys add their own character, delete removes the last digit, help and scan open other
     * screens, and any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceIds.digit_0) {
            addDigit("0");
        } else if (view.getId() == ResourceIds.digit_1) {
            addDigit("1");
        } else if (view.getId() == ResourceIds.digit_2) {
            addDigit("2");
        } else if (view.getId() == ResourceIds.digit_3) {
            addDigit("3");
        } else if (view.getId() == ResourceIds.digit_4) {
            addDigit("4");
        } else if (view.getId() == ResourceIds.digit_5) {
            addDigit("5");
        } else if (view.getId() == ResourceIds.digit_6) {
            addDigit("6");
        } else if (view.getId() == ResourceIds.digit_7) {
            addDigit("7");
        } else if (view.getId() == ResourceIds.digit_8) {
            addDigit("8");
        } else if (view.getId() == ResourceIds.digit_9) {
            addDigit("9");
        } else if (view.getId() == ResourceIds.help_button) {
            Navigator.openHelp(this);
        } else if (view.getId() == ResourceIds.delete_button) {
            removeDigit();
        } else if (view.getId() == ResourceIds.scan_barcode) {
            Navigator.openBarcodeScanner(this);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(IdResIds.activity_new_connect);
        this.formContainer = (ViewGroup) findViewById(ResourceIds.form_container);
        this.progressContainer = (ViewGroup) findViewById(ResourceIds.progress_container);
        this.statusText = (TextView) findViewById(ResourceIds.status_text);
        this.pinDigit1View = (SquareTextView) findViewById(ResourceIds.pin_digit_1);
        this.pinDigit2View = (SquareTextView) findViewById(ResourceIds.pin_digit_2);
        this.pinDigit3View = (SquareTextView) findViewById(ResourceIds.pin_digit_3);
        this.pinDigit4View = (SquareTextView) findViewById(ResourceIds.pin_digit_4);
        // These casts need the layout's keypad and help views to be SquareBoldButtom, or a
        // ClassCastException is thrown here.
        View findViewById = (SquareBoldButtom) findViewById(ResourceIds.digit_0);
        View findViewById2 = (SquareBoldButtom) findViewById(ResourceIds.digit_1);
        View findViewById3 = (SquareBoldButtom) findViewById(ResourceIds.digit_2);
        View findViewById4 = (SquareBoldButtom) findViewById(ResourceIds.digit_3);
        View findViewById5 = (SquareBoldButtom) findViewById(ResourceIds.digit_4);
        View findViewById6 = (SquareBoldButtom) findViewById(ResourceIds.digit_5);
        View findViewById7 = (SquareBoldButtom) findViewById(ResourceIds.digit_6);
        View findViewById8 = (SquareBoldButtom) findViewById(ResourceIds.digit_7);
        View findViewById9 = (SquareBoldButtom) findViewById(ResourceIds.digit_8);
        View findViewById10 = (SquareBoldButtom) findViewById(ResourceIds.digit_9);
        View findViewById11 = (SquareBoldButtom) findViewById(ResourceIds.help_button);
        View findViewById12 = findViewById(ResourceIds.delete_button);
        TextView textView = (TextView) findViewById(ResourceIds.scan_barcode);
        textView.setOnClickListener(this);
        findViewById.setOnClickListener(this);
        findViewById2.setOnClickListener(this);
        findViewById3.setOnClickListener(this);
        findViewById4.setOnClickListener(this);
        findViewById5.setOnClickListener(this);
        findViewById6.setOnClickListener(this);
        findViewById7.setOnClickListener(this);
        findViewById8.setOnClickListener(this);
        findViewById9.setOnClickListener(this);
        findViewById10.setOnClickListener(this);
        findViewById11.setOnClickListener(this);
        findViewById12.setOnClickListener(this);
        // Both view models come from the injected factory, so injection must have completed by
        // this point.
        this.pairingViewModel = (HeaderViewModel) new androidx.lifecycle.ViewModelProvider(this, viewModelFactory).get(HeaderViewModel.class);
        this.pairingViewModel.setStatusMessage(getString(StringValueIds.connect_header));
        this.demoModeViewModel = (FooterViewModel) new androidx.lifecycle.ViewModelProvider(this, viewModelFactory).get(FooterViewModel.class);
        this.demoModeViewModel.setState(PanelState.CONNECT_DEMO_MODE);
        // Footer clicks are observed with this activity as lifecycle owner, so they stop being
        // delivered once it is destroyed.
        this.demoModeViewModel.getClickEvent().observe(this, obj -> handleDemoEvent((PanelState) obj));
        // Demo mode is switched off here, which is why cancelConnection turns it back on.
        XmppConnectionHelper.setAllowAccountCreation(true);
        ESmartLiveApplication.getDemoMode().setExecuteDemoMode(false);
        ESmartLiveApplication.resetAllModes();
        // Built here because onResume relies on it for permission checks.
        this.permissionChecker = PermissionsHelper.create(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the analyzer and drops it, so onResume always creates a fresh one.
        if (this.pairingTask != null) {
            this.pairingTask.stop();
            this.pairingTask = null;
        }
        Thread thread = this.pairingThread;
        if (thread != null && thread.isAlive()) {
            this.pairingThread.interrupt();
        }
        ESmartLiveApplication.getXmppConnHelper().removeListener(this);
        // Stops the connection this screen opened under its class name in onResume.
        ESmartLiveApplication.getXmppConnHelper().stopConnection(NewConnectActivity.class.getName(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the form in case a keypad attempt left the progress view showing when the
        // screen was paused.
        this.formContainer.setVisibility(View.VISIBLE);
        this.progressContainer.setVisibility(View.GONE);
        ESmartLiveApplication.getXmppConnHelper().openConnection(this, NewConnectActivity.class.getName());
        ESmartLiveApplication.getXmppConnHelper().setListener(this);
        // Permission prompts and device warnings run only in eSmartLive mode, but the audio check
        // below runs in every mode.
        if (ESmartLiveApplication.isESmartLiveMode()) {
            this.permissionChecker.requestPermissionsIfNeeded();
            DeviceWarningHelper.create(this).checkWarnings();
        }
        // Without audio permission only the keypad works, until a later resume finds the
        // permission granted.
        if (this.permissionChecker.hasAudioPermission()) {
            this.pairingTask = new AudioAnalyzer(this);
            this.pairingThread = new Thread(this.pairingTask);
            this.pairingThread.start();
        } else {
            Log.i("Connect Screen", "onResume-checkMicrophonePermissionGranted failed");
        }
    }

    @Override
    public void onPayload(final int payload) {
        // The code is posted to the main thread because an AsyncTask must be executed there.
        if (this.connectEnabled) {
            runOnUiThread(new Runnable() {
                public void run() {
                    connectWithCode(payload);
                }
            });
        }
    }

    @Override
    public void tabletPaired(String str) {
        // Posted to the main thread because finishPairing shows a toast, sets the result and
        // finishes the activity.
        runOnUiThread(new Runnable() {
            public void run() {
                finishPairing();
            }
        });
    }
}
