/*
 * Runs the screen that pairs this device with a tablet using a 16-digit code, and also accepts a
 * code heard through the microphone. A code typed on the keypad, or supplied as an extra from the
 * barcode screen, fills sixteen digit slots; at the sixteenth digit it is sent as JSON through
 * ConnectViewModel, and the LiveData states switch between the keypad and a loading panel. A code
 * from the audio analyzer starts ConnectTask instead, which retries the XMPP connect for up to
 * fifteen seconds. onResume opens the XMPP connection, registers this class as its listener and
 * starts the microphone thread, and onPause undoes all three. When the tablet reports pairing, the
 * screen returns RESULT_OK to a calling activity or opens the main screen. A counting idling
 * resource tracks pending connect attempts for Espresso tests.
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
import androidx.lifecycle.ViewModelProviders;
import androidx.test.espresso.idling.CountingIdlingResource;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.XmppConnListener;
import ch.dalranex.esmartlive.model.xmpp.ConnectedDevice;
import ch.dalranex.esmartlive.newui.ui.common.FooterViewModel;
import ch.dalranex.esmartlive.newui.ui.common.HeaderViewModel;
import ch.dalranex.esmartlive.newui.ui.common.PanelState;
import ch.dalranex.esmartlive.oldui.gui.SquareBoldButtom;
import ch.dalranex.esmartlive.oldui.gui.SquareImageView;
import ch.dalranex.esmartlive.oldui.gui.SquareTextView;

import app.audio.AudioAnalyzer;
import app.bindings.Navigator;
import app.comm.broadcast.XmppConnectionHelper;
import ch.dalranex.xmppcommlib.config.ConfigUtil;
import app.connect.injectors.ConnectViewModel;
import app.connection.XmppConnListenerNotifier;
import ch.dalranex.xmppcommlib.util.JidUtils;
import app.protocol.AuthCredential;
import app.repository.Resource;
import res.R;
import app.util.CrashReporter;
import app.util.DeviceWarningHelper;
import app.util.PermissionsHelper;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Serves as keypad click handler, XMPP connection listener and audio-code listener, so one
 * instance receives input from buttons, the network layer and the microphone thread.
 */
public class NewConnect16DigitActivity extends NewConnect16DigitBaseActivity implements View.OnClickListener, XmppConnListener, AudioAnalyzer.CodeListener {
    private static final String TAG = "Connect Screen";

    /**
     * Slot N shows the Nth entered digit and is enabled only while filled; appendDigit and
     * deleteDigit keep these views in step with the matching value fields.
     */
    private SquareTextView digit1View, digit2View, digit3View, digit4View, digit5View, digit6View, digit7View, digit8View, digit9View, digit10View, digit11View, digit12View, digit13View, digit14View, digit15View, digit16View;
    /**
     * Slots 1 through digitCount hold one-character strings and the rest are null; appendDigit
     * joins all sixteen into the submitted code.
     */
    private String digit1Value, digit2Value, digit3Value, digit4Value, digit5Value, digit6Value, digit7Value, digit8Value, digit9Value, digit10Value, digit11Value, digit12Value, digit13Value, digit14Value, digit15Value, digit16Value;
    /**
     * Number of filled slots, kept within 0 to 16; appendDigit fills the slot after it, and
     * deleteDigit clears the slot at index digitCount after decrementing it.
     */
    private int digitCount;
    /**
     * Used as the factory for all three view models obtained in onCreate, so it has to be set
     * before onCreate reaches those calls.
     */
    public ViewModelProvider.Factory viewModelFactory;
    private HeaderViewModel toolbarViewModel;
    private FooterViewModel connectionViewModel;
    private ConnectViewModel pairingViewModel;
    /**
     * Incremented when a ConnectTask starts and decremented when that task fails, when pairing
     * finishes or when the tablet disconnects; each decrement first checks isIdleNow, so the count
     * never goes below zero.
     */
    private CountingIdlingResource idlingResource = new CountingIdlingResource("Connect Screen");
    /**
     * Records whether the last connect attempt came from keypad input or from the microphone, and
     * showModeToast reads it to pick the message shown after pairing.
     */
    private enum ConnectMode {MANUAL, AUTOMATIC}

    /**
     * Only ConnectTask.onPreExecute changes this, so it stays MANUAL until an audio-triggered task
     * has run.
     */
    private ConnectMode connectMode = ConnectMode.MANUAL;

    private PermissionsHelper permissionChecker;
    /**
     * Rebuilt in each onResume when audio permission is granted, and stopped and nulled in
     * onPause; it calls onPayload from its own thread.
     */
    private AudioAnalyzer microphoneListener;
    private Thread microphoneThread;
    private ViewGroup contentContainer, loadingContainer;
    private TextView loadingText;

    /**
     * Checked before a full keypad code is submitted and before an audio payload starts a task.
     */
    private boolean isActive = true;
    /**
     * Appended to the user's JID before hashing in submitCode, so the hash sent with a code
     * depends on both.
     */
    private static final String privateKey = "PAIRING_SALT_PLACEHOLDER";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.new_screen_pairing_remote_16_digits);

        contentContainer = findViewById(R.id.pairing_demo_mode_16_digits_content);
        loadingContainer = findViewById(R.id.progress_circular_inc);
        loadingText = findViewById(R.id.progress_text);

        digit1View = findViewById(R.id.one_digit_pressed);
        digit2View = findViewById(R.id.two_digit_pressed);
        digit3View = findViewById(R.id.three_digit_pressed);
        digit4View = findViewById(R.id.four_digit_pressed);
        digit5View = findViewById(R.id.five_digit_pressed);
        digit6View = findViewById(R.id.six_digit_pressed);
        digit7View = findViewById(R.id.seven_digit_pressed);
        digit8View = findViewById(R.id.eight_digit_pressed);
        digit9View = findViewById(R.id.nine_digit_pressed);
        digit10View = findViewById(R.id.ten_digit_pressed);
        digit11View = findViewById(R.id.eleven_digit_pressed);
        digit12View = findViewById(R.id.twelve_digit_pressed);
        digit13View = findViewById(R.id.thirteen_digit_pressed);
        digit14View = findViewById(R.id.fourteen_digit_pressed);
        digit15View = findViewById(R.id.fifteen_digit_pressed);
        digit16View = findViewById(R.id.sixteen_digit_pressed);

        SquareBoldButtom button0 = findViewById(R.id.screen_pairing_remote_zero_button);
        SquareBoldButtom button1 = findViewById(R.id.screen_pairing_remote_one_button);
        SquareBoldButtom button2 = findViewById(R.id.screen_pairing_remote_two_button);
        SquareBoldButtom button3 = findViewById(R.id.screen_pairing_remote_three_button);
        SquareBoldButtom button4 = findViewById(R.id.screen_pairing_remote_four_button);
        SquareBoldButtom button5 = findViewById(R.id.screen_pairing_remote_five_button);
        SquareBoldButtom button6 = findViewById(R.id.screen_pairing_remote_six_button);
        SquareBoldButtom button7 = findViewById(R.id.screen_pairing_remote_seven_button);
        SquareBoldButtom button8 = findViewById(R.id.screen_pairing_remote_eight_button);
        SquareBoldButtom button9 = findViewById(R.id.screen_pairing_remote_nine_button);
        SquareImageView backspaceButton = findViewById(R.id.screen_pairing_remote_backspace_button);
        View deleteButton = findViewById(R.id.screen_pairing_remote_delete_button);

        button0.setOnClickListener(this);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        button9.setOnClickListener(this);
        backspaceButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        // All three view models come from the same provider and factory, so they are scoped to
        // this activity and survive configuration changes.
        toolbarViewModel = ViewModelProviders.of(this, viewModelFactory).get(HeaderViewModel.class);
        toolbarViewModel.setStatusMessage(getString(R.string.newui_secure_connection_remote_pairing_header));

        connectionViewModel = ViewModelProviders.of(this, viewModelFactory).get(FooterViewModel.class);
        connectionViewModel.setState(PanelState.CONNECT_DEMO_MODE);
        // The footer reports its clicks as a PanelState; handleScreenEvent acts only on
        // CONNECT_DEMO_MODE, which closes this screen.
        connectionViewModel.getClickEvent().observe(this, this::handleScreenEvent);

        XmppConnectionHelper.setAllowAccountCreation(true);

        // Demo execution is switched off while the screen is open; exitDemoMode switches it back
        // on if the user leaves through the footer.
        ESmartLiveApplication.getDemoMode().setExecuteDemoMode(false);
        ESmartLiveApplication.resetAllModes();

        // Checked again in each onResume to decide whether the microphone listener can start.
        permissionChecker = PermissionsHelper.create(this);
        pairingViewModel = ViewModelProviders.of(this, viewModelFactory).get(ConnectViewModel.class);

        // pairingViewModel is created above on purpose, because a 16-character extra fills every
        // slot and submits the code at once.
        if (getIntent().hasExtra(BarcodeScannerActivity.DECODED_DATA_KEY)) {
            fillCode(getIntent().getStringExtra(BarcodeScannerActivity.DECODED_DATA_KEY));
        }
    }

    @Override
    public String getScreenName() {
        return "PairingRemoteScreen16Digits";
    }

    @Override
    public void onClick(View view) {
        // Digit buttons append their own digit and the delete button removes the last one; any
        // other id, including the backspace view, falls through and does nothing.
        int id = view.getId();
        if (id == R.id.screen_pairing_remote_zero_button) {
            appendDigit("0");
        } else if (id == R.id.screen_pairing_remote_one_button) {
            appendDigit("1");
        } else if (id == R.id.screen_pairing_remote_two_button) {
            appendDigit("2");
        } else if (id == R.id.screen_pairing_remote_three_button) {
            appendDigit("3");
        } else if (id == R.id.screen_pairing_remote_four_button) {
            appendDigit("4");
        } else if (id == R.id.screen_pairing_remote_five_button) {
            appendDigit("5");
        } else if (id == R.id.screen_pairing_remote_six_button) {
            appendDigit("6");
        } else if (id == R.id.screen_pairing_remote_seven_button) {
            appendDigit("7");
        } else if (id == R.id.screen_pairing_remote_eight_button) {
            appendDigit("8");
        } else if (id == R.id.screen_pairing_remote_nine_button) {
            appendDigit("9");
        } else if (id == R.id.screen_pairing_remote_delete_button) {
            deleteDigit();
        }
    }

    private void deleteDigit() {
        // With no digits entered the call does nothing, so digitCount cannot go negative.
        if (digitCount > 0) {
            this.digitCount--;
            // After the decrement, digitCount is the zero-based index of the last filled slot; for
            // example, with 5 digits it drops to 4 and case 4 clears slot 5.
            switch (digitCount) {
                case 0:
                    digit1Value = null;
                    digit1View.setText("");
                    digit1View.setEnabled(false);
                    break;
                case 1:
                    digit2Value = null;
                    digit2View.setText("");
                    digit2View.setEnabled(false);
                    break;
                case 2:
                    digit3Value = null;
                    digit3View.setText("");
                    digit3View.setEnabled(false);
                    break;
                case 3:
                    digit4Value = null;
                    digit4View.setText("");
                    digit4View.setEnabled(false);
                    break;
                case 4:
                    digit5Value = null;
                    digit5View.setText("");
                    digit5View.setEnabled(false);
                    break;
                case 5:
                    digit6Value = null;
                    digit6View.setText("");
                    digit6View.setEnabled(false);
                    break;
                case 6:
                    digit7Value = null;
                    digit7View.setText("");
                    digit7View.setEnabled(false);
                    break;
                case 7:
                    digit8Value = null;
                    digit8View.setText("");
                    digit8View.setEnabled(false);
                    break;
                case 8:
                    digit9Value = null;
                    digit9View.setText("");
                    digit9View.setEnabled(false);
                    break;
                case 9:
                    digit10Value = null;
                    digit10View.setText("");
                    digit10View.setEnabled(false);
                    break;
                case 10:
                    digit11Value = null;
                    digit11View.setText("");
                    digit11View.setEnabled(false);
                    break;
                case 11:
                    digit12Value = null;
                    digit12View.setText("");
                    digit12View.setEnabled(false);
                    break;
                case 12:
                    digit13Value = null;
                    digit13View.setText("");
                    digit13View.setEnabled(false);
                    break;
                case 13:
                    digit14Value = null;
                    digit14View.setText("");
                    digit14View.setEnabled(false);
                    break;
                case 14:
                    digit15Value = null;
                    digit15View.setText("");
                    digit15View.setEnabled(false);
                    break;
                case 15:
                    digit16Value = null;
                    digit16View.setText("");
                    digit16View.setEnabled(false);
                    break;
            }
        }
    }

    /**
     * Helper method that converts an array of byte into the equivalent hexadecimal string
     *
     * @param hashBytes an array of bytes representing the hash value.
     * @return a String containing the equivalent hexadecimal values.
     */
    private static String toHexString(byte[] hashBytes) {
        // Two hex characters per byte, so a 32-byte SHA-256 digest gives a 64-character string.
        StringBuilder hexString = new StringBuilder(2 * hashBytes.length);
        for (byte hashByte : hashBytes) {
            // Masking with 0xff turns the signed byte into 0 to 255 before formatting, so byte -1
            // becomes "ff" rather than a negative value, and byte 10 becomes "0a" because of the
            // zero padding.
            String hex = String.format("%02x", 0xff & hashByte);
            hexString.append(hex);
        }
        return hexString.toString();
    }

    private void submitCode(String code) {
        // The stored JID is turned into its full form; the same value goes into both the jid field
        // and the hashed key.
        String userId = JidUtils.getFullJid(ESmartLiveApplication.getXmppSharePreferences(this).getJid());
        try {
            String key = userId + privateKey;
            JSONObject data = new JSONObject();
            data.put("jid", userId);
            data.put("hash", sha256Hex(key));
            data.put("code", code);
            // Each submission observes a new LiveData from the view model, and handleConnectState
            // switches between keypad and loading panel as its states arrive.
            pairingViewModel.requestLiveData(data).observe(this, this::handleConnectState);
        } catch (Exception ignore) {
            // Any failure while building the JSON or requesting the LiveData only shows a short
            // toast; the entered digits stay as they are.
            Toast.makeText(this, "Something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }

    private void fillCode(String code) {
        if (code != null) {
            // Counting restarts at zero, so the characters fill the slots from the first one;
            // characters past the sixteenth are ignored by appendDigit.
            digitCount = 0;
            for (char c : code.toCharArray()) {
                // Each character is used as is, so non-digit characters are shown and submitted
                // like digits; a 16-character string ends in a submission.
                appendDigit(String.valueOf(c));
            }
        }
    }

    private void appendDigit(String digit) {
        // Once all sixteen slots are full, further presses are ignored until a digit is deleted.
        if (digitCount < 16) {
            digitCount++;
            // digitCount is incremented first, so it names the one-based slot to fill; for
            // example, with 3 digits entered, the next press fills slot 4.
            switch (digitCount) {
                case 1:
                    digit1Value = digit;
                    digit1View.setText(digit);
                    digit1View.setEnabled(true);
                    break;
                case 2:
                    digit2Value = digit;
                    digit2View.setText(digit);
                    digit2View.setEnabled(true);
                    break;
                case 3:
                    digit3Value = digit;
                    digit3View.setText(digit);
                    digit3View.setEnabled(true);
                    break;
                case 4:
                    digit4Value = digit;
                    digit4View.setText(digit);
                    digit4View.setEnabled(true);
                    break;
                case 5:
                    digit5Value = digit;
                    digit5View.setText(digit);
                    digit5View.setEnabled(true);
                    break;
                case 6:
                    digit6Value = digit;
                    digit6View.setText(digit);
                    digit6View.setEnabled(true);
                    break;
                case 7:
                    digit7Value = digit;
                    digit7View.setText(digit);
                    digit7View.setEnabled(true);
                    break;
                case 8:
                    digit8Value = digit;
                    digit8View.setText(digit);
                    digit8View.setEnabled(true);
                    break;
                case 9:
                    digit9Value = digit;
                    digit9View.setText(digit);
                    digit9View.setEnabled(true);
                    break;
                case 10:
                    digit10Value = digit;
                    digit10View.setText(digit);
                    digit10View.setEnabled(true);
                    break;
                case 11:
                    digit11Value = digit;
                    digit11View.setText(digit);
                    digit11View.setEnabled(true);
                    break;
                case 12:
                    digit12Value = digit;
                    digit12View.setText(digit);
                    digit12View.setEnabled(true);
                    break;
                case 13:
                    digit13Value = digit;
                    digit13View.setText(digit);
                    digit13View.setEnabled(true);
                    break;
                case 14:
                    digit14Value = digit;
                    digit14View.setText(digit);
                    digit14View.setEnabled(true);
                    break;
                case 15:
                    digit15Value = digit;
                    digit15View.setText(digit);
                    digit15View.setEnabled(true);
                    break;
                case 16:
                    digit16Value = digit;
                    digit16View.setText(digit);
                    digit16View.setEnabled(true);
                    break;
            }
            // Submission happens only on the step that fills the last slot, so deleting one digit
            // and typing another sends the new full code again.
            if (digitCount == 16) {
                String code = digit1Value + digit2Value + digit3Value + digit4Value + digit5Value + digit6Value + digit7Value + digit8Value + digit9Value + digit10Value + digit11Value + digit12Value + digit13Value + digit14Value + digit15Value + digit16Value;
                if (isActive) {
                    submitCode(code);
                }
            }
        }
    }

    /**
     * Utility method to calculate the SHA256 hash of the input string.
     *
     * @param input The value that we want to hash.
     * @return a String containing the hexadecimal representation of the resulting hashed input
     */
    public static String sha256Hex(String input) {
        byte[] hashBytes = null;
        MessageDigest msgDigest;
        try {
            try {
                // If SHA-256 is unavailable, msgDigest is null and the reset below throws, which
                // the outer catch turns into a null return.
                msgDigest = MessageDigest.getInstance("SHA-256");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                msgDigest = null;
            }

            msgDigest.reset();
            // getBytes uses the platform default charset, which on Android is UTF-8.
            hashBytes = msgDigest.digest(input.getBytes());

            return toHexString(hashBytes);
        } catch (Exception exceptHashing) {
            // Callers get null on any hashing failure; submitCode puts that result into the JSON
            // as it is.
            return null;
        }
    }

    @Override
    public void connectedToServer() {
        // Called when the XMPP server connection is up; the stored JID is logged and also sent to
        // the crash reporter as a message.
        String nodeValue = ESmartLiveApplication.getXmppSharePreferences(this).getJid();
        Log.d(TAG, "The jid of the device is: " + nodeValue);

        CrashReporter.logMessage(nodeValue);
    }

    @Override
    public void connectedToTablet() {
        // Each of the following tablet-state callbacks passes this activity to one
        // XmppConnListenerNotifier method and has no other effect.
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
        // A tablet disconnect also releases one pending idling count, guarded so Espresso's
        // counter stays at zero or above.
        if (!idlingResource.isIdleNow()) {
            idlingResource.decrement();
        }
    }

    private void exitDemoMode() {
        // Reverses the demo-mode switch made in onCreate before leaving.
        ESmartLiveApplication.getDemoMode().setExecuteDemoMode(true);

        // When started for a result, the caller gets RESULT_CANCELED with the CONNECTION_CANCELLED
        // action; otherwise the main screen is opened, and the activity finishes either way.
        if (getCallingActivity() != null) {
            // we have an activity calling us
            Intent intent = new Intent();
            intent.setAction("CONNECTION_CANCELLED");
            setResult(RESULT_CANCELED, intent);
        } else {
            Navigator.openMain(this);
        }

        finish();
    }

    private void handleScreenEvent(PanelState panelState) {
        if (panelState == PanelState.CONNECT_DEMO_MODE) {
            exitDemoMode();
        }
    }

    @Override
    public void tabletPaired(String macCode) {
        // Posted to the UI thread because finishPairing shows a toast and finishes the activity.
        runOnUiThread(this::finishPairing);
    }

    @Override
    public void onBackPressed() {
        // The stored list of connected devices decides how back behaves.
        ArrayList<ConnectedDevice> list = ESmartLiveApplication.getXmppSharePreferences(this).getConnectedDevices();
        // If at least one device is already paired, back leaves the same way exitDemoMode does but
        // without turning demo mode on; with no devices, or a null list, the default back handling
        // runs.
        if (list != null && list.size() > 0) {
            if (getCallingActivity() != null) {
                Intent intent = new Intent();
                intent.setAction("CONNECTION_CANCELLED");
                setResult(RESULT_CANCELED, intent);
            } else {
                Navigator.openMain(this);
            }

            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void finishPairing() {
        showModeToast();
        // A calling activity gets RESULT_OK; otherwise all modes are reset before the main screen
        // opens.
        if (getCallingActivity() != null) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
        } else {
            ESmartLiveApplication.resetAllModes();
            Navigator.openMain(this);
        }
        finish();

        // Pairing ends the pending connect attempt, so one idling count is released if any is
        // held.
        if (!idlingResource.isIdleNow()) {
            idlingResource.decrement();
        }
    }

    private void showModeToast() {
        // MANUAL is the default, so keypad pairing or pairing without any ConnectTask shows the
        // manual message.
        if (connectMode == ConnectMode.MANUAL) {
            Toast.makeText(getApplicationContext(), getString(R.string.connect_mode_manual), Toast.LENGTH_LONG)
                    .show();
        } else if (connectMode == ConnectMode.AUTOMATIC) {
            Toast.makeText(getApplicationContext(), getString(R.string.connect_mode_automatic), Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The analyzer is stopped and dropped so that onResume can build a fresh one; the thread
        // is then interrupted if it is still running.
        if (microphoneListener != null) {
            microphoneListener.stop();
            microphoneListener = null;
        }

        if (microphoneThread != null && microphoneThread.isAlive()) {
            microphoneThread.interrupt();
        }

        // The listener is removed and the connection opened under this class name in onResume is
        // stopped, so callbacks do not reach a paused screen.
        ESmartLiveApplication.getXmppConnHelper().removeListener(this);
        ESmartLiveApplication.getXmppConnHelper().stopConnection(NewConnect16DigitActivity.class.getName(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restores the keypad view in case a loading panel was left showing when the screen was
        // last paused.
        contentContainer.setVisibility(View.VISIBLE);
        loadingContainer.setVisibility(View.GONE);

        // The connection is opened before the listener is set, under the same class-name key that
        // onPause and ConnectTask use.
        ESmartLiveApplication.getXmppConnHelper().openConnection(this, NewConnect16DigitActivity.class.getName());
        ESmartLiveApplication.getXmppConnHelper().setListener(this);

        // If this is the real app, then check the permissions and warnings
        if (ESmartLiveApplication.isESmartLiveMode()) {
            // Permissions are requested and device warnings shown only in the eSmartLive mode, but
            // the microphone starts in any mode once audio permission is granted.
            permissionChecker.requestPermissionsIfNeeded();

            DeviceWarningHelper deviceWarningHelper = DeviceWarningHelper.create(this);
            deviceWarningHelper.checkWarnings();
        }

        // A new analyzer runs on its own thread and reports decoded codes through onPayload;
        // without permission, only a log line is written.
        if (permissionChecker.hasAudioPermission()) {
            microphoneListener = new AudioAnalyzer(this);
            microphoneThread = new Thread(microphoneListener);
            microphoneThread.start();
        } else {
            Log.i(TAG, "onResume-checkMicrophonePermissionGranted failed");
        }
    }

    @Override
    public void onPayload(int payload) {
        // Called from the analyzer thread; the task is started from the UI thread because
        // AsyncTask must be created and executed there.
        if (isActive) {
            runOnUiThread(() -> startConnectTask(payload));
        }
    }

    private void handleConnectState(Resource resource) {
        // A null resource is ignored, so the current panel stays as it is.
        if (resource == null) {
            return;
        }
        // LOADING hides the keypad behind the progress panel; ERROR and SUCCESS both bring the
        // keypad back, and ERROR also shows the resource's message.
        switch (resource.status) {
            case LOADING:
                contentContainer.setVisibility(View.GONE);
                loadingContainer.setVisibility(View.VISIBLE);
                loadingText.setText(R.string.screen_connect_searching_for_tablet_progress);
                break;
            case ERROR:
                contentContainer.setVisibility(View.VISIBLE);
                loadingContainer.setVisibility(View.GONE);
                Toast.makeText(this, resource.message, Toast.LENGTH_SHORT).show();
                break;
            case SUCCESS:
                contentContainer.setVisibility(View.VISIBLE);
                loadingContainer.setVisibility(View.GONE);
                break;
        }
    }

    private void startConnectTask(int pinCode) {
        // Audio codes always run as non-manual tasks, so the keypad stays visible and connectMode
        // becomes AUTOMATIC.
        ConnectTask connectTask = new ConnectTask(this, false);
        connectTask.execute(new AuthCredential.PinCode(pinCode));
    }

    /**
     * Retries the XMPP connect with one credential in the background and reports success as a
     * Boolean; it reaches the activity only through a weak reference.
     */
    private static class ConnectTask extends AsyncTask<AuthCredential, Void, Boolean> {
        /**
         * The weak reference keeps the task from holding a finished activity; every step returns
         * early if the activity is gone.
         */
        private final WeakReference<NewConnect16DigitActivity> activityRef;
        /**
         * When true, the task shows the loading panel while it runs and restores the keypad when
         * it ends.
         */
        private final boolean isManual;

        ConnectTask(NewConnect16DigitActivity NewConnect16DigitActivity, boolean isManual) {
            this.activityRef = new WeakReference<>(NewConnect16DigitActivity);
            this.isManual = isManual;
        }

        @Override
        protected Boolean doInBackground(AuthCredential... connectArgs) {

            NewConnect16DigitActivity activity = activityRef.get();
            boolean connected = false;
            if (activity != null) {
                // The app id from ConfigUtil is passed as the station JID to every connect
                // attempt.
                String stationJid = ConfigUtil.getAppId(activity);

                // try for 15seconds to connect before giving up
                long timeout = System.currentTimeMillis() + 15000;
                // Each pass reopens the connection if it is not valid, then connects only on a
                // valid connection; the loop ends on the first success or after 15000 ms, so a
                // timeout returns false.
                do {
                    if (!ESmartLiveApplication.getXmppConnHelper().isConnectionValid()) {
                        ESmartLiveApplication.getXmppConnHelper().openConnection(activity, NewConnect16DigitActivity.class.getName());
                    }

                    if (ESmartLiveApplication.getXmppConnHelper().isConnectionValid() && ESmartLiveApplication.getXmppConnHelper().connect(activity, NewConnect16DigitActivity.class.getName(), connectArgs[0], stationJid)) {
                        connected = true;
                    } else {
                        // try again to connect
                        connected = false;
                    }
                } while (!connected && System.currentTimeMillis() < timeout);
            }
            return connected;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            NewConnect16DigitActivity activity = activityRef.get();
            if (activity != null) {
                // Only manual tasks changed the panels in onPreExecute, so only they switch back
                // here.
                if (isManual) {
                    activity.contentContainer.setVisibility(View.VISIBLE);
                    activity.loadingContainer.setVisibility(View.GONE);
                }
                // A failed or timed-out attempt shows the no-response toast and releases its
                // idling count; on success the count is released later in finishPairing or on a
                // tablet disconnect.
                if (!result) {
                    // No response from tablet, connection timed out
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.screen_tablet_no_response), Toast.LENGTH_SHORT).show();
                    if (!activity.idlingResource.isIdleNow()) {
                        activity.idlingResource.decrement();
                    }
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            NewConnect16DigitActivity activity = activityRef.get();
            if (activity != null) {
                // One count per started task, balanced by the guarded decrements elsewhere.
                activity.idlingResource.increment();
                // The manual flag sets connectMode, which showModeToast reads after pairing.
                if (isManual) {
                    activity.contentContainer.setVisibility(View.GONE);
                    activity.loadingContainer.setVisibility(View.VISIBLE);
                    activity.loadingText.setText(R.string.screen_connect_searching_for_tablet_progress);
                    activity.connectMode = ConnectMode.MANUAL;
                } else {
                    activity.connectMode = ConnectMode.AUTOMATIC;
                }
            }
        }
    }
}
