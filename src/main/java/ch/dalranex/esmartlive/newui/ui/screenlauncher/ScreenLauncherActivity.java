/*
 * Hosts the main screen and ties it to the tablet connection. On first creation it installs the
 * launcher, header and footer fragments and reacts to intent extras. While resumed it opens the
 * XMPP connection and subscribes to presence simulator, weather station, sectors and Modbus error
 * updates, turning each into a persistent NotificationManager2 notification under a fixed string
 * key; onPause undoes this. Weather, sector and Modbus display work is posted with runOnUiThread.
 * The injected fcmTokenProvider and scenesConfigRepository must be set before onCreate and
 * connectedToTablet use them.
 */
package ch.dalranex.esmartlive.newui.ui.screenlauncher;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.bindings.Navigator;
import app.connection.XmppConnListenerNotifier;
import app.protocol.MessageType;
import app.res2.IdResIds;
import app.res2.ResourceIds;
import app.res2.StringValueIds;
import app.util.CrashReporter;
import app.util.DeviceWarningHelper;
import app.util.PermissionsHelper;
import app.util.PushAlertFormatter;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.NewUIManager;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.model.listeners.ModbusErrorsListener;
import ch.dalranex.esmartlive.model.listeners.PresenceSimulatorModeListener;
import ch.dalranex.esmartlive.model.listeners.SectorsModeListener;
import ch.dalranex.esmartlive.model.listeners.WeatherStationModeListener;
import ch.dalranex.esmartlive.model.listeners.XmppConnListener;
import ch.dalranex.esmartlive.model.pushalert.SectorsNotificationType;
import ch.dalranex.esmartlive.model.pushalert.WeatherStationNotificationType;
import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;
import ch.dalranex.esmartlive.newui.ui.common.FooterFragment;
import ch.dalranex.esmartlive.newui.ui.common.HeaderFragment;
import ch.dalranex.esmartlive.newui.ui.common.ReadinessCheck;
import ch.dalranex.esmartlive.newui.ui.common.ScreenMarker;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.iid.InstanceIdResult;

import launcher.ScreenLauncherFragment;

import notification.NotificationManager2;
import notification.NotificationType;

import notifications.NotificationsFragment;

import resume.ResumeHook;

public class ScreenLauncherActivity extends ComponentManagedActivity implements XmppConnListener,
        PresenceSimulatorModeListener,
        ModbusErrorsListener,
        WeatherStationModeListener,
        SectorsModeListener,
        View.OnLayoutChangeListener {

    /**
     * Injected; onCreate calls fetchFcmToken, which dereferences this field, so it must be set
     * before onCreate gets past super.onCreate.
     */
    Task fcmTokenProvider;

    /**
     * Injected; only connectedToTablet reads it, to choose the form of the scene request.
     */
    ScenesConfigRepository scenesConfigRepository;

    private PermissionsHelper permissionsHelper;

    /**
     * Overlay that is shown while a ScreenMarker fragment is resumed; clicking it pops the back
     * stack.
     */
    private View backStackView;
    /**
     * Last measured height of the main container. Because it starts at 0, the first non-zero
     * layout triggers a refresh: going from 0 to 800 detaches and reattaches the fragment, and a
     * later layout still at 800 does nothing.
     */
    private int lastLayoutHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(IdResIds.activity_screen_launcher);
        NewUIManager.updateSelectedUI(this, true);

        // On recreation the FragmentManager restores the fragments itself, so replacing them again
        // is skipped.
        if (savedInstanceState == null) {
            initFragments();
        }

        // Both extras are checked independently, so one intent can open the notifications fragment
        // and the callaren history.
        if (savedInstanceState == null && getIntent().hasExtra("alert_payload")) {
            showNotificationsFragment(getIntent().getStringExtra("alert_payload"));
        }
        // Unlike the payload extra, this check is not gated on savedInstanceState, so a recreated
        // activity whose intent still carries this extra opens the call history again.
        if (getIntent().hasExtra("extra callaren missedcall id")) {
            openCallarenMissedCall(getIntent().getStringExtra("extra callaren missedcall id"));
        }
        // Created here because onResume calls requestPermissionsIfNeeded on it.
        permissionsHelper = PermissionsHelper.create(this);

        // Must be looked up before onStart registers backStackListener, whose callbacks use it.
        backStackView = findViewById(ResourceIds.back_overlay);

        fetchFcmToken();
    }

    /**
     * Registered in onStart with recursive set to false, so only fragments held directly by the
     * activity's FragmentManager, not child fragments, toggle the overlay.
     */
    private FragmentManager.FragmentLifecycleCallbacks backStackListener = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentPaused(FragmentManager fm, Fragment f) {
            if (f instanceof ScreenMarker) {
                // Pausing any ScreenMarker hides the overlay; the next ScreenMarker to resume
                // shows it again and resets its click listener.
                backStackView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFragmentResumed(FragmentManager fm, Fragment f) {
            if (f instanceof ScreenMarker) {
                backStackView.setVisibility(View.VISIBLE);
                backStackView.setOnClickListener((v) -> onOverlayClicked(v));
            }
        }

        private void onOverlayClicked(View v) {
            // Pops the top back-stack entry, for example the NotificationsFragment that
            // showNotificationsFragment adds with addToBackStack.
            getSupportFragmentManager().popBackStack();
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Both listeners live from onStart to onStop, so overlay and relayout handling apply only
        // while the activity is visible.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(backStackListener, false);
        findViewById(ResourceIds.main_container).addOnLayoutChangeListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(backStackListener);
        findViewById(ResourceIds.main_container).removeOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Compares the container's measured height rather than the bounds passed in, so only
        // height changes count and width changes are ignored.
        int layoutHeight = findViewById(ResourceIds.main_container).getMeasuredHeight();

        if (lastLayoutHeight != layoutHeight) {
            lastLayoutHeight = layoutHeight;
            Fragment toolBarFragment = getSupportFragmentManager().findFragmentById(ResourceIds.main_container);
            if (toolBarFragment != null) {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                // Detaching and then attaching in two commits makes the fragment destroy and
                // rebuild its view for the new height; commit is asynchronous, so both run later,
                // in this order.
                supportFragmentManager.beginTransaction().detach(toolBarFragment).commit();
                supportFragmentManager.beginTransaction().attach(toolBarFragment).commit();
            }
        }
    }

    protected void fetchFcmToken() {
        // Only logs on success; the token is not stored, and no listener handles failure.
        fcmTokenProvider.addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                Log.i("ScreenLauncherActivity", "Firebase mFcmToken received");
            }
        });
    }

    /**
     * This callback and the next three only forward connection state to XmppConnListenerNotifier,
     * with this activity as context.
     */
    @Override
    public void connectedToServer() {
        XmppConnListenerNotifier.onConnected(this);
    }

    @Override
    public void disconnectedFromServer() {
        XmppConnListenerNotifier.onConnectionError(this);
    }

    @Override
    public void tabletPaired(String msg) {
        XmppConnListenerNotifier.onMessageReceived(this, msg);
    }

    @Override
    public void disconnectedFromTablet() {
        XmppConnListenerNotifier.onConnectionClosed(this);
    }

    @Override
    public void connectedToTablet() {
        Log.d("ScreenLauncherActivity", "connectedToTablet: ");
        // Once the tablet connection is up, requests config, structure, capabilities, scenes,
        // doors and data, in that order.
        ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.config);
        ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.structure);
        ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.capabilities);
        // When the scene config is full, the scene request carries the extra true flag; otherwise
        // the plain request is sent.
        if (scenesConfigRepository.isFullConfig()) {
            ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.scene, true);
        } else {
            ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.scene);
        }
        ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.doors);
        ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.data);
    }

    @Override
    public void connectionToTabletLost() {
        Log.d("ScreenLauncherActivity", "connectionToTabletLost: ");
        // The key must match the one that connectionToTabletBackOnline dismisses; the warning
        // stays until then.
        NotificationManager2.getInstance().showPersistent(
                this,
                getString(StringValueIds.tablet_connection_lost),
                NotificationType.WARNING,
                "tablet_connection_problem_snackbar",
                services);
    }

    @Override
    public void connectionToTabletBackOnline() {
        Log.d("ScreenLauncherActivity", "connectionToTabletBackOnline: ");
        NotificationManager2.getInstance().dismiss("tablet_connection_problem_snackbar");
    }

    @Override
    public void disconnectedFromSelectedTablet() {
        // Losing the selected tablet leaves this screen: a long toast, then the connections
        // screen, then finish.
        Toast.makeText(this, getString(StringValueIds.tablet_disconnected), Toast.LENGTH_LONG).show();
        Navigator.openConnections(this, false);
        finish();
    }

    @Override
    public void onModbusErrorsReceived(String modbusOnErrors, String modbusACOnErrors) {
        // If both strings are empty the snackbar is dismissed, and any non-empty value shows it;
        // for example ("", "E3") shows. null is not equal to "", so a null value also takes the
        // show path. Dismissal runs on the calling thread, while showing is posted to the UI
        // thread.
        if ("".equals(modbusOnErrors) && "".equals(modbusACOnErrors)) {
            dismissModbusErrorsSnackbar();
        } else {
            showModbusErrorsOnUiThread(modbusOnErrors, modbusACOnErrors);
        }
    }

    @Override
    public void onPresenceSimulatorModeReceived(boolean isPresenceSimulatorOn) {
        // Unlike the weather, sector and Modbus callbacks, this is not posted to the UI thread.
        showPresenceSimulatorSnackbar(isPresenceSimulatorOn);
    }

    @Override
    public void onWeatherStationEvent(final WeatherStationNotificationType notificationType, final int sceneNum) {
        updateWeatherStationSnackbar(true, notificationType, sceneNum);
    }

    @Override
    public void onNoWeatherInfoReceived() {
        hideWeatherStationSnackbar();
    }

    @Override
    public void onSectorEvent(final SectorsNotificationType[] types, String attributes) {
        updateSectorsSnackbar(true, types, attributes);
    }

    @Override
    public void onNoSectorsInfoReceived() {
        hideSectorsSnackbar();
    }

    private void updateSectorsSnackbar(final boolean show, final SectorsNotificationType[] types, final String attributes) {
        // This helper and the two below post their work with runOnUiThread, so the notification
        // work runs on the UI thread whichever thread calls them.
        runOnUiThread(() -> showSectorsSnackbar(types, attributes, show));
    }

    private void updateWeatherStationSnackbar(final boolean show, final WeatherStationNotificationType notificationType, final int sceneNum) {
        runOnUiThread(() -> showWeatherStationSnackbar(notificationType, sceneNum, show));
    }

    private void showModbusErrorsOnUiThread(final String modbusOnErrors, final String modbusACOnErrors) {
        runOnUiThread(() -> showModbusErrorsSnackbar(modbusOnErrors, modbusACOnErrors));
    }

    private void showStoredModbusErrors() {
        // Called from onResume so that errors the helper already holds appear without waiting for
        // the next event; nothing happens if both strings are empty.
        String modbusOnErrors = ESmartLiveApplication.getModbusErrorsHelper().getModbusOnErrors();
        String modbusACOnErrors = ESmartLiveApplication.getModbusErrorsHelper().getModbusACOnErrors();
        if (!"".equals(modbusOnErrors) || !"".equals(modbusACOnErrors)) {
            showModbusErrorsOnUiThread(modbusOnErrors, modbusACOnErrors);
        }
    }

    private void showModbusErrorsSnackbar(String modbusOnErrors, String modbusACOnErrors) {
        // Both error strings become one message under the single modbus_errors_snackbar key.
        String errorMessage = PushAlertFormatter.joinDescriptions(this, modbusOnErrors, modbusACOnErrors);

        NotificationManager2.getInstance().showPersistent(
                this,
                errorMessage,
                NotificationType.ERROR,
                "modbus_errors_snackbar",
                services);
    }

    private void showPresenceSimulatorSnackbar(boolean isPresenceSimulatorOn) {
        // Shows the snackbar only if it is not already shown and dismisses it only if it is shown,
        // so repeating the same state does nothing. The text is the title, a space, then the
        // upper-cased on label.
        if (isPresenceSimulatorOn && !NotificationManager2.getInstance().hasNotification("presence_simulator_on_snackbar")) {
            NotificationManager2.getInstance().showPersistent(
                    this,
                    getString(StringValueIds.presence_simulator_title) + " " + getString(StringValueIds.state_on).toUpperCase(),
                    NotificationType.ERROR,
                    "presence_simulator_on_snackbar",
                    services);
        } else if (!isPresenceSimulatorOn && NotificationManager2.getInstance().hasNotification("presence_simulator_on_snackbar")) {
            NotificationManager2.getInstance().dismiss("presence_simulator_on_snackbar");
        }
    }

    private void showSectorsSnackbar(SectorsNotificationType[] types, String attributes, boolean show) {
        // The message is built even when hiding, and a null message dismisses the snackbar even
        // when show is true.
        String message = PushAlertFormatter.getSectorsSummary(this, types, attributes);

        NotificationManager2 mgr = NotificationManager2.getInstance();

        if (show && message != null) {
            mgr.showPersistent(
                    this,
                    message,
                    NotificationType.ERROR,
                    "sectors_snackbar",
                    services);
        } else {
            mgr.dismiss("sectors_snackbar");
        }
    }

    private void hideSectorsSnackbar() {
        // The empty types and attributes only feed the message, which is built before show is
        // checked.
        updateSectorsSnackbar(false, new SectorsNotificationType[0], "");
    }

    private void showWeatherStationSnackbar(WeatherStationNotificationType notificationType, int sceneNum, boolean show) {
        // With show true, UNKNOWN never displays anything, and an existing snackbar that already
        // has the same text is left alone. With show true and UNKNOWN while a snackbar is up,
        // nothing changes. With show false, the snackbar is dismissed if present.
        String message = getWeatherStationMessage(notificationType, sceneNum);

        // No snackbar on yet
        if (show && !NotificationManager2.getInstance().hasNotification("weather_station_snackbar") && notificationType != WeatherStationNotificationType.UNKNOWN) {
            NotificationManager2.getInstance().showPersistent(
                    this,
                    message,
                    NotificationType.ERROR,
                    "weather_station_snackbar",
                    services);
        }
        // Snackbar on with another message
        else if (show && NotificationManager2.getInstance().hasNotification("weather_station_snackbar") && notificationType != WeatherStationNotificationType.UNKNOWN && !NotificationManager2.getInstance().hasNotificationWithText("weather_station_snackbar", message)) {
            NotificationManager2.getInstance().showPersistent(
                    this,
                    message,
                    NotificationType.ERROR,
                    "weather_station_snackbar",
                    services);
        }
        // Hide
        else if (!show && NotificationManager2.getInstance().hasNotification("weather_station_snackbar")) {
            NotificationManager2.getInstance().dismiss("weather_station_snackbar");
        }
    }

    private String getWeatherStationMessage(WeatherStationNotificationType notificationType, int sceneNum) {
        return PushAlertFormatter.getWeatherStationMessage(this, notificationType, sceneNum);
    }

    private void hideWeatherStationSnackbar() {
        // With show false only the dismiss branch can run, so the type and scene number do not
        // change the outcome.
        updateWeatherStationSnackbar(false, WeatherStationNotificationType.UNKNOWN, 0);
    }

    private void dismissModbusErrorsSnackbar() {
        // Runs on the calling thread, unlike the show paths.
        NotificationManager2.getInstance().dismiss("modbus_errors_snackbar");
    }

    @Override
    protected void onResume() {
        super.onResume();

        CrashReporter.setOldUiFlag(false);

        ((ESmartLiveApplication) getApplication()).started = true;
        ((ESmartLiveApplication) getApplication()).appContext = this;

        // When executeDemoMode returns true, no connection is opened and no listener is added; the
        // permission check below still runs.
        if (!ESmartLiveApplication.getDemoMode().executeDemoMode()) {
            // The class name passed here must match the one passed to stopConnection in onPause.
            ESmartLiveApplication.getXmppConnHelper().openConnection(this.getApplicationContext(), ScreenLauncherActivity.class.getName());
            ESmartLiveApplication.getXmppConnHelper().setListener(ScreenLauncherActivity.this);

            // The listener is added only when the simulator is visible, yet onPause removes it and
            // hides the snackbar unconditionally.
            if (TabletConfig.isPresenceSimulatorVisible()) {
                ESmartLiveApplication.getPresenceSimulatorMode().addListener(this);
                showPresenceSimulatorSnackbar(ESmartLiveApplication.getPresenceSimulatorMode().isOn());
            }

            if (TabletConfig.getDomoOptions().isWeatherStationZMQVisible()) {
                ESmartLiveApplication.getWeatherStationMode().addListener(this);
                // Seeds the snackbar from the current state instead of waiting for the next event.
                updateWeatherStationSnackbar(true, ESmartLiveApplication.getWeatherStationMode().getNotificationType(), ESmartLiveApplication.getWeatherStationMode().getSceneNum());
            }

            showStoredModbusErrors();

            // Sectors get no initial display here; their snackbar appears only after the next
            // event.
            ESmartLiveApplication.getSectorsMode().addListener(this);

            ESmartLiveApplication.getModbusErrorsHelper().addListener(this);
        }

        // Independent of demo mode: permissions and device warnings are checked whenever the app
        // is in eSmartLive mode.
        if (ESmartLiveApplication.isESmartLiveMode()) {
            permissionsHelper.requestPermissionsIfNeeded();
            DeviceWarningHelper.create(this).checkWarnings();
        }

        ResumeHook.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        ((ESmartLiveApplication) getApplication()).started = false;
        ((ESmartLiveApplication) getApplication()).appContext = null;

        if (!ESmartLiveApplication.getDemoMode().executeDemoMode()) {
            // Mirrors onResume with the same connection name and listeners, and dismisses the
            // presence, weather and Modbus snackbars.
            ESmartLiveApplication.getXmppConnHelper().stopConnection(ScreenLauncherActivity.class.getName(), this);
            ESmartLiveApplication.getPresenceSimulatorMode().removeListener(this);
            showPresenceSimulatorSnackbar(false);

            if (TabletConfig.getDomoOptions().isWeatherStationZMQVisible()) {
                ESmartLiveApplication.getWeatherStationMode().removeListener(this);
                hideWeatherStationSnackbar();
            }

            dismissModbusErrorsSnackbar();

            ESmartLiveApplication.getModbusErrorsHelper().removeListener(this);

            ESmartLiveApplication.getSectorsMode().removeListener(this);
        }
    }

    private void showNotificationsFragment(String payload) {
        // Replaces the launcher fragment in the main container and adds the change to the back
        // stack, so back or an overlay click returns to the launcher.
        getSupportFragmentManager().beginTransaction()
                .replace(ResourceIds.main_container, NotificationsFragment.newInstance(payload), "NotificationsFragment")
                .addToBackStack(null)
                .commit();
    }

    private void openCallarenMissedCall(String alarmId) {
        Navigator.showCallarenHistory(this);
    }

    private void initFragments() {
        // commitNow runs each replace synchronously, so all three fragments exist before onCreate
        // continues; the order is main, header, footer.
        getSupportFragmentManager().beginTransaction()
                .replace(ResourceIds.main_container, ScreenLauncherFragment.newInstance())
                .commitNow();
        getSupportFragmentManager().beginTransaction()
                .replace(ResourceIds.header_container, HeaderFragment.newInstance())
                .commitNow();
        getSupportFragmentManager().beginTransaction()
                .replace(ResourceIds.footer_container, FooterFragment.newInstance())
                .commitNow();
    }


    @Override
    public void onBackPressed() {
        // A back press reaches super only if the main fragment is not a ReadinessCheck or reports
        // that it is not ready. A ready ReadinessCheck fragment swallows the press, so back does
        // nothing.
        Fragment mainFragment = getSupportFragmentManager().findFragmentById(ResourceIds.main_container);

        if (!(mainFragment instanceof ReadinessCheck) ||
                !((ReadinessCheck) mainFragment).isReady()) {
            super.onBackPressed();
        }
    }
}
