/*
 * Runs the live control screen for a connected tablet: a drawer and a bottom bar pick one of five
 * dashboard screens, and the chosen fragment is swapped into the content frame. Lifecycle calls
 * set things up in a fixed order: onCreate binds views, sets the static instance and, when a
 * device is pending, arms a 15 s timeout and locks the drawer; onStart may open the connect
 * screen; onResume opens the XMPP connection and adds listeners; onResumeFragments installs the
 * bottom bar, shows the splash or the selected screen and sets resumed. onPause and onStop undo
 * these steps. On the first connectedToTablet call the activity requests config, structure,
 * capabilities and scenes, and asks again for each every 4 s through a handler until the matching
 * change callback cancels it. The drawer also drives wallpaper changes through permissions, image
 * results and upload feedback, and it shows an alerts entry once a push-alerts file exists or the
 * alerts-changed broadcast arrives.
 */
package ch.dalranex.esmartlive.oldui.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dashboard.CockpitFragment;
import app.dashboard.HistoryFragment;
import app.dashboard.HomeFragment;
import app.dashboard.HomePageFragment;
import app.dashboard.ObjectivesFragment;
import app.dashboard.PlugsFragment;
import app.dashboard.ScenesFragment;
import app.dashboard.SplashFragment;
import app.dashboard.TemperatureFragment;
import app.dashboard.WebpagesFragment2;
import app.bindings.Navigator;
import app.comm.broadcast.XmppConnectionHelper;
import app.protocol.MessageType;
import app.res2.IdResIds;
import app.res2.ResourceIds;
import app.res2.StringValueIds;
import app.util.CrashReporter;
import app.util.DeviceWarningHelper;
import app.util.PermissionsHelper;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.NewUIManager;
import ch.dalranex.esmartlive.model.ScreenSaverImageManager;
import ch.dalranex.esmartlive.model.TabletCapabilities;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.model.listeners.BottomButtonsListener;
import ch.dalranex.esmartlive.model.listeners.CapabilitiesListener;
import ch.dalranex.esmartlive.model.listeners.CockpitActionListener;
import ch.dalranex.esmartlive.model.listeners.ConfigListener;
import ch.dalranex.esmartlive.model.listeners.DownloadListener;
import ch.dalranex.esmartlive.model.listeners.ScenarioDataListener;
import ch.dalranex.esmartlive.model.listeners.StructureListener;
import ch.dalranex.esmartlive.model.listeners.XmppConnListener;
import ch.dalranex.esmartlive.model.xmpp.ConnectedDevice;
import ch.dalranex.esmartlive.newui.ui.connect.NewConnectActivity;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTextView;
import ch.dalranex.esmartlive.services.PushAlertsStorage;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.theartofdev.edmodo.cropper.CropImage;

import app.util.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The listener interfaces let the connection helper, the model objects, the bottom bar and the
 * header views all call back into this one object. Most are registered in onResume or
 * onResumeFragments and removed in onPause, but the download listener is added in onStart and
 * removed in onStop.
 */
public class LiveActivity extends LiveBaseActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        XmppConnListener,
        BottomButtonsListener,
        DownloadListener,
        CapabilitiesListener,
        View.OnClickListener,
        ScenarioDataListener,
        StructureListener,
        ConfigListener,
        CockpitActionListener {

    /**
     * Set in onCreate. The static helpers scheduleRequest, cancelScheduledRequests,
     * cancelScheduledMessage and setWallpaperAvailable reach the activity only through this field,
     * and they do nothing while it is null.
     */
    private static LiveActivity instance;
    private DrawerLayout drawerLayout;
    private LinearLayout wallpaperLayout;
    private LinearLayout tabFirst;
    private LinearLayout tabSecond;
    private LinearLayout tabThird;
    private LinearLayout tabFourth;
    private LinearLayout tabFifth;
    private GothamTextView deviceNameView;
    /**
     * Holds a screen code from 7 to 11, the same codes showScreen uses: 7 home, 8 scenes, 9
     * temperature, 10 history, 11 plugs. Any other value leaves every tab's selection unchanged.
     */
    private int selectedTab = 7;
    /**
     * Read by updateTabSelection: the wallpaper section is shown only when this is true and
     * isAskAlfredMode is false.
     */
    private boolean wallpaperAvailable;
    /**
     * Taken from the intent extra in onCreate. While it is true, onStart opens the connect screen
     * and disconnectedFromTablet does not redirect. A successful connection or a RESULT_OK from
     * the connect screen clears it.
     */
    private boolean goToConnection;
    /**
     * True from onCreate until the first connection. While it is set, onResumeFragments shows the
     * splash fragment instead of the selected screen.
     */
    private boolean drawerLocked;
    /**
     * Separates the first connectedToTablet call, which does the full setup, from later calls,
     * which only resend a cropped image.
     */
    private boolean connected;
    /**
     * Keeps disconnectedFromTablet from opening the connections screen more than once.
     * connectedToTablet clears it.
     */
    private boolean finishing;
    private boolean resumed;
    private LinearLayout alertsLayout;
    /**
     * Non-null only while registered. It is created in onResume when no alerts file exists, and it
     * is cleared either by its own first broadcast or by onPause.
     */
    private BroadcastReceiver pushAlertsReceiver;
    private PermissionsHelper permissionHelper;
    public ScreenSaverImageManager screenSaverManager;

    /**
     * The Handler is built on the calling thread's looper, so the swap runs as a later message
     * even with a 0 ms delay. z10 true adds 50 ms and is used by drawer clicks. Because resumed is
     * checked when the runnable runs, a pause before then drops the swap.
     */
    private void showFragmentDelayed(final FragmentManager fragmentManager, final Fragment fragment, boolean z10) {
        new Handler().postDelayed(() -> replaceContentFragment(fragmentManager, fragment), z10 ? 50 : 0);
    }

    /**
     * Keeps polling the tablet. Message what 1 re-requests config, 2 structure, 3 capabilities and
     * 4 scenes, and each then re-arms the same code for 4 s later. The chain stops only when
     * cancelScheduledMessage or cancelScheduledRequests removes the pending message. Other codes
     * are ignored.
     */
    private static class RequestPollHandler extends Handler {
        private final WeakReference mActivityReference;

        RequestPollHandler(LiveActivity liveActivity) {
            super();
            mActivityReference = new WeakReference(liveActivity);
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            // The weak reference only decides whether to act. The requests and rescheduling
            // themselves go through the connection helper and the static instance.
            if ((LiveActivity) mActivityReference.get() != null) {
                int what = message.what;
                if (what != 1) {
                    if (what != 2) {
                        if (what != 3) {
                            if (what == 4) {
                                ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.scene);
                                rescheduleRequest(4);
                            }
                        } else {
                            ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.capabilities);
                            rescheduleRequest(3);
                        }
                    } else {
                        ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.structure);
                        rescheduleRequest(2);
                    }
                } else {
                    ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.config);
                    rescheduleRequest(1);
                }
            }
        }
    }

    /**
     * Fires for message 1, which onCreate posts with a 15 s delay while waiting for a connection.
     * connectedToTablet, disconnectedFromTablet, finish, onCreate and onStart remove it. When it
     * fires, it shows a connection-timeout error and finishes whatever activity getInstance
     * returns.
     */
    static class TimeoutHandler extends Handler {
        private final WeakReference mActivityReference;

        TimeoutHandler(LiveActivity liveActivity) {
            super();
            mActivityReference = new WeakReference(liveActivity);
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            if ((LiveActivity) mActivityReference.get() != null && getInstance() != null) {
                Navigator.showError(getInstance(), getInstance().getResources().getString(StringValueIds.connection_timeout_error), false);
                getInstance().finish();
            }
        }
    }

    /**
     * Built while the activity is constructed, so it is bound to the looper of the thread that
     * creates the activity, which is the main thread for an Android activity.
     */
    @NonNull
    private RequestPollHandler pollHandler = new RequestPollHandler(this);

    @NonNull
    private TimeoutHandler timeoutHandler = new TimeoutHandler(this);

    static LiveActivity getInstance() {
        return instance;
    }

    /**
     * Lets the nested handler re-arm a request code through the same cancel-then-post path that
     * connectedToTablet uses.
     */
    static void rescheduleRequest(int i10) {
        scheduleRequest(i10);
    }

    /**
     * On the first alerts-changed broadcast it reveals the alerts section and unregisters itself.
     * An IllegalArgumentException from a receiver that is no longer registered is only printed.
     * Setting the field to null afterwards keeps onPause from unregistering it a second time.
     */
    private BroadcastReceiver createPushAlertsReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(@NonNull Context context, Intent intent) {
                alertsLayout.setVisibility(View.VISIBLE);
                if (pushAlertsReceiver != null) {
                    try {
                        unregisterReceiver(pushAlertsReceiver);
                    } catch (IllegalArgumentException e10) {
                        e10.printStackTrace();
                    }
                    pushAlertsReceiver = null;
                }
            }
        };
    }

    private void pickImageFromCamera() {
        screenSaverManager.pickFromCamera();
    }

    private void pickImageFromGallery() {
        screenSaverManager.pickFromGallery();
    }

    /**
     * Both wallpaper sources ask for the same storage permission. Only the request code, 7 here
     * and 6 for the gallery, tells the result handler which step comes next. The camera then also
     * needs the camera permission, requested with code 5 once storage is granted.
     */
    private void requestCameraPermission() {
        permissionHelper.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 7, getString(StringValueIds.storage_permission_rationale), () -> permissionHelper.requestPermission(Manifest.permission.CAMERA, 5, getString(StringValueIds.camera_permission_rationale), () -> pickImageFromCamera()));
    }

    /**
     * Needs only the storage permission with request code 6. No camera request is chained, unlike
     * the camera path.
     */
    private void requestGalleryPermission() {
        permissionHelper.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 6, getString(StringValueIds.storage_permission_rationale), () -> pickImageFromGallery());
    }

    private void restoreDefaultImage() {
        screenSaverManager.restoreDefault();
    }

    /**
     * Dropped entirely unless resumed. resumed is set at the end of onResumeFragments and cleared in onPause, so
     * requests made outside that window are lost rather than queued.
     */
    private void replaceContentFragment(@NonNull FragmentManager fragmentManager, Fragment fragment) {
        if (resumed) {
            // Fragment equality is identity, so the check skips only when the very same fragment
            // object is passed in again. Each newInstance call yields a new object, so those
            // always replace the current fragment.
            if (fragmentManager.findFragmentById(ResourceIds.content_frame) == null || !fragmentManager.findFragmentById(ResourceIds.content_frame).equals(fragment)) {
                // The bottom bar container may be absent from the layout, so a null result is
                // skipped rather than dereferenced.
                View findViewById = findViewById(ResourceIds.bottom_bar_container);
                if (findViewById != null) {
                    findViewById.setVisibility(View.VISIBLE);
                }
                // A plain commit throws IllegalStateException once state has been saved. The
                // resumed gate above keeps this call inside the resumed window.
                fragmentManager.beginTransaction().replace(ResourceIds.content_frame, fragment).commit();
            }
        }
    }

    /**
     * Fed by the LiveData observer set up in onCreate. A null device leaves the current title in
     * place.
     */
    private void onDeviceNameChanged(@Nullable ConnectedDevice connectedDevice) {
        if (connectedDevice != null) {
            setDeviceTitle(connectedDevice.name);
        }
    }

    /**
     * Logs only that a token arrived. The token in result is not written out.
     */
    private static void logFcmToken(@NonNull com.google.firebase.iid.InstanceIdResult result) {
        Log.i("XMPP", "Firebase mFcmToken received");
    }

    private void showUploadSuccess() {
        // The first argument of showUploadImageAnswer is true for failure and false for success,
        // as showUploadFailure below shows.
        screenSaverManager.showUploadImageAnswer(false, getString(StringValueIds.upload_image_success));
    }

    private void showUploadFailure() {
        screenSaverManager.showUploadImageAnswer(true, getString(StringValueIds.upload_image_failed));
    }

    /**
     * Hides all five drawer tabs on every call, so a config change leaves them hidden. Then it
     * sets the selection state from selectedTab, which still applies while a tab is hidden. For
     * example, with selectedTab 9 only tabThird, the temperature entry, is selected.
     */
    private void updateTabSelection() {
        if (wallpaperAvailable && !ESmartLiveApplication.isAskAlfredMode()) {
            wallpaperLayout.setVisibility(View.VISIBLE);
        } else {
            wallpaperLayout.setVisibility(View.GONE);
        }
        tabFirst.setVisibility(View.GONE);
        tabSecond.setVisibility(View.GONE);
        tabThird.setVisibility(View.GONE);
        tabFourth.setVisibility(View.GONE);
        tabFifth.setVisibility(View.GONE);
        switch (selectedTab) {
            case 7:
                tabFirst.setSelected(true);
                tabSecond.setSelected(false);
                tabThird.setSelected(false);
                tabFourth.setSelected(false);
                tabFifth.setSelected(false);
                return;
            case 8:
                tabFirst.setSelected(false);
                tabSecond.setSelected(true);
                tabThird.setSelected(false);
                tabFourth.setSelected(false);
                tabFifth.setSelected(false);
                return;
            case 9:
                tabFirst.setSelected(false);
                tabSecond.setSelected(false);
                tabThird.setSelected(true);
                tabFourth.setSelected(false);
                tabFifth.setSelected(false);
                return;
            case 10:
                tabFirst.setSelected(false);
                tabSecond.setSelected(false);
                tabThird.setSelected(false);
                tabFourth.setSelected(true);
                tabFifth.setSelected(false);
                return;
            case 11:
                tabFirst.setSelected(false);
                tabSecond.setSelected(false);
                tabThird.setSelected(false);
                tabFourth.setSelected(false);
                tabFifth.setSelected(true);
                return;
            default:
                return;
        }
    }

    /**
     * Does nothing before onCreate has set instance. Because it touches views, callers run it from
     * lifecycle or listener callbacks.
     */
    public static void setWallpaperAvailable(boolean z10) {
        LiveActivity liveActivity = instance;
        if (liveActivity != null) {
            liveActivity.wallpaperAvailable = z10;
            liveActivity.updateTabSelection();
        }
    }

    /**
     * Clears the saved static state of each dashboard screen so a new connection starts with fresh
     * screens. It runs in onCreate and again after the connect screen returns RESULT_OK.
     */
    private void initServices() {
        HomeFragment.resetDemo();
        ScenesFragment.resetSavedState();
        TemperatureFragment.resetSavedState();
        HistoryFragment.resetSavedState();
        PlugsFragment.resetStateBundle();
        ObjectivesFragment.resetStateBundle();
        HomePageFragment.resetStateBundle();
        WebpagesFragment2.resetSavedState();
    }

    // Asks again after 4 s unless the answer cancels the pending message.
    private static void scheduleRequest(int i10) {
        // Removing the pending message first keeps at most one pending request per code, so
        // repeated calls do not stack polls.
        cancelScheduledMessage(i10);
        LiveActivity liveActivity = instance;
        if (liveActivity != null) {
            liveActivity.pollHandler.sendEmptyMessageDelayed(i10, 4000);
        }
    }

    /**
     * Used by showScreen. It marks the tab for a screen code without changing selectedTab or
     * visibility. For example, onEnergyClicked calls showScreen(10), which selects tabFourth while
     * selectedTab keeps its old value.
     */
    private void highlightTab(int screen) {
        switch (screen) {
            case 7:
                tabFirst.setSelected(true);
                tabSecond.setSelected(false);
                tabThird.setSelected(false);
                tabFourth.setSelected(false);
                tabFifth.setSelected(false);
                return;
            case 8:
                tabFirst.setSelected(false);
                tabSecond.setSelected(true);
                tabThird.setSelected(false);
                tabFourth.setSelected(false);
                tabFifth.setSelected(false);
                return;
            case 9:
                tabFirst.setSelected(false);
                tabSecond.setSelected(false);
                tabThird.setSelected(true);
                tabFourth.setSelected(false);
                tabFifth.setSelected(false);
                return;
            case 10:
                tabFirst.setSelected(false);
                tabSecond.setSelected(false);
                tabThird.setSelected(false);
                tabFourth.setSelected(true);
                tabFifth.setSelected(false);
                return;
            case 11:
                tabFirst.setSelected(false);
                tabSecond.setSelected(false);
                tabThird.setSelected(false);
                tabFourth.setSelected(false);
                tabFifth.setSelected(true);
                return;
            default:
                return;
        }
    }

    /**
     * Removes all four poll codes, 1 config, 2 structure, 3 capabilities and 4 scenes, so no
     * request goes out while the activity is paused.
     */
    private static void cancelScheduledRequests() {
        LiveActivity liveActivity = instance;
        if (liveActivity != null) {
            liveActivity.pollHandler.removeMessages(1);
            instance.pollHandler.removeMessages(2);
            instance.pollHandler.removeMessages(3);
            instance.pollHandler.removeMessages(4);
        }
    }

    private static void cancelScheduledMessage(int i10) {
        LiveActivity liveActivity = instance;
        if (liveActivity != null) {
            liveActivity.pollHandler.removeMessages(i10);
        }
    }

    /**
     * Picks the title in three cases. isAskAlfredMode gives an empty title. Demo mode gives the
     * label plus the demo device name. Otherwise it gives the label plus str, and a null or empty
     * str leaves just the label and a trailing space. Locale.FRANCE has no effect on %s
     * conversions.
     */
    private void setDeviceTitle(String str) {
        if (ESmartLiveApplication.isAskAlfredMode()) {
            deviceNameView.setText("");
        } else if (ESmartLiveApplication.getDemoMode().executeDemoMode()) {
            deviceNameView.setText(String.format(Locale.FRANCE, "%s %s", getString(StringValueIds.connected_to), getString(StringValueIds.demo_device_name)));
        } else {
            deviceNameView.setText(String.format(Locale.FRANCE, "%s %s", getString(StringValueIds.connected_to), (str == null || str.isEmpty()) ? "" : str));
        }
    }

    @Override
    public void connectedToTablet() {
        // Full setup runs only on the first connection. It cancels the timeout, sets up wallpaper
        // availability, starts polling, unlocks the drawer and resets history data.
        if (!this.connected) {
            this.goToConnection = false;
            this.connected = true;
            this.finishing = false;
            this.timeoutHandler.removeMessages(1);
            // Wallpapers are offered if the tablet reports them or runs an XMPP version below 1.2.1.
            if (ESmartLiveApplication.getTabletCapabilities().isWallPaperAvailable() || (TabletConfig.getTabletXMPPVersion() != null && isVersionBelow(TabletConfig.getTabletXMPPVersion(), "1.2.1"))) {
                setWallpaperAvailable(true);
            } else {
                setWallpaperAvailable(false);
            }
            // Each request is sent now and then re-sent every 4 s by pollHandler until its change
            // callback (onConfigChanged, onStructureChanged, onCapabilitiesChanged,
            // onScenesChanged) cancels that code.
            ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.config);
            scheduleRequest(1);
            ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.structure);
            scheduleRequest(2);
            ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.capabilities);
            scheduleRequest(3);
            ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.scene);
            scheduleRequest(4);
            if (getSupportActionBar() != null) {
                getSupportActionBar().show();
            }
            // Undoes the lock from onCreate, so the drawer can be swiped open and
            // onResumeFragments stops showing the splash.
            this.drawerLocked = false;
            this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            // Resets the bottom bar helper to the home screen, code 7, for every new connection.
            ESmartLiveApplication.obtainConfigHelper(false).selectTab(7);
            // While not resumed the screen is not shown here. onResumeFragments shows the selected screen when it
            // runs.
            if (this.resumed) {
                showScreen(ESmartLiveApplication.obtainConfigHelper(false).getSelectedTab());
            }
            ESmartLiveApplication.getHistoryDataService().reset();
            return;
        }
        // Reached on any connectedToTablet call after the first. It only asks the screen-saver
        // manager to send a cropped image if it has a valid one.
        this.screenSaverManager.sendCroppedImageIfValid();
    }

    @Override
    public void disconnectedFromTablet() {
        // A disconnect is ignored while the connect screen is expected or while a redirect is
        // already under way. finishing is set before navigating, so a second callback cannot open
        // the connections screen again.
        if (!this.goToConnection && !this.finishing) {
            this.timeoutHandler.removeMessages(1);
            this.finishing = true;
            Navigator.openConnections(this, false);
            finish();
        }
    }

    @Override
    public void finish() {
        // Cancels the pending timeout so it cannot show its error or call finish again after this
        // activity closes.
        this.timeoutHandler.removeMessages(1);
        super.finish();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        DrawerLayout drawerLayout2 = findViewById(ResourceIds.drawer_layout);
        if (drawerLayout2 != null) {
            drawerLayout2.closeDrawer(GravityCompat.START);
        }
        return true;
    }

    /**
     * The tab is highlighted even when nothing is loaded. Content changes only when connected or
     * in demo mode, and codes outside 7 to 11 load nothing. Fragments are posted with no extra
     * delay.
     */
    public void showScreen(int i10) {
        highlightTab(i10);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (this.connected || ESmartLiveApplication.getDemoMode().executeDemoMode()) {
            if (i10 == 7) {
                showFragmentDelayed(supportFragmentManager, ESmartLiveApplication.getCustomHelper(), false);
            } else {
                if (i10 == 8) {
                    showFragmentDelayed(supportFragmentManager, ScenesFragment.newInstance(), false);
                } else if (i10 == 9) {
                    showFragmentDelayed(supportFragmentManager, TemperatureFragment.newInstance(), false);
                } else if (i10 == 10) {
                    showFragmentDelayed(supportFragmentManager, HistoryFragment.newInstance(), false);
                } else if (i10 == 11) {
                    showFragmentDelayed(supportFragmentManager, PlugsFragment.newInstance(), false);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int i10, int i11, @Nullable Intent intent) {
        // Request 1001 is the connect screen. RESULT_OK (-1) resets the screens, shows a toast and
        // clears goToConnection. RESULT_CANCELED (0) goes back to the connections list and closes
        // this activity.
        if (i10 == 1001) {
            if (i11 == -1) {
                initServices();
                Toast.makeText(getApplicationContext(), getString(StringValueIds.connection_successful), 0).show();
                this.goToConnection = false;
            } else if (i11 == 0) {
                Navigator.openConnections(this, false);
                finish();
            }
        } else if (i11 == -1) {
            if (i10 == 1002) {
                this.screenSaverManager.processImage();
            } else if (i10 == 1003) {
                this.screenSaverManager.processImageFromGallery(intent.getData());
            } else if (i10 == 203) {
                this.screenSaverManager.updateCroppedImageUri(CropImage.getActivityResult(intent).getUri());
            }
        } else {
            // Any result other than RESULT_OK for a request other than 1001, including a cancelled
            // pick, shows the upload-failed message.
            this.screenSaverManager.showUploadImageAnswer(true, getString(StringValueIds.upload_image_failed));
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout2 = findViewById(ResourceIds.drawer_layout);
        if (drawerLayout2.isDrawerOpen(GravityCompat.START)) {
            drawerLayout2.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Walks the longer of the two part lists and returns at the first part that differs. For
     * example, "1.1.9" against "1.2.1" stops at index 1 with 1 < 2 and returns true. Equal
     * versions return false.
     */
    private static boolean isVersionBelow(String version, String reference) {
        String[] a = version.split("\\.");
        String[] b = reference.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = versionPart(a, i);
            long y = versionPart(b, i);
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    /**
     * A missing part counts as 0. Otherwise only the leading run of digits after trimming is used,
     * so "2rc1" gives 2 and "rc" gives 0. A digit run too long for a long gives Long.MAX_VALUE, so
     * that part counts as newer than any real number.
     */
    private static long versionPart(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        String digits = parts[i].trim().replaceAll("^(\\d*).*$", "$1");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }

    @Override
    public void onCapabilitiesChanged() {
        // The capabilities answer has arrived, so its poll (code 3) stops before wallpaper
        // availability is worked out again.
        cancelScheduledMessage(3);
        // The version test compares the dot-separated parts as numbers. For example, "1.2.0"
        // and "1.2" count as older than "1.2.1", while "1.2.1" itself and "1.10.0" do not.
        if (ESmartLiveApplication.getTabletCapabilities().isWallPaperAvailable() || (TabletConfig.getTabletXMPPVersion() != null && isVersionBelow(TabletConfig.getTabletXMPPVersion(), "1.2.1"))) {
            setWallpaperAvailable(true);
        } else {
            setWallpaperAvailable(false);
        }
    }

    @Override
    public void onClick(@NonNull View view) {
        // Every header entry closes the drawer first. The connections entry opens the
        // saved-devices list when it has at least one entry and the new-connect screen otherwise,
        // and it closes this activity either way.
        int id = view.getId();
        if (id == ResourceIds.menu_connections) {
            this.drawerLayout.closeDrawers();
            ArrayList<ConnectedDevice> connectedDevices = ESmartLiveApplication.getXmppSharePreferences(this).getConnectedDevices();
            if (connectedDevices != null && connectedDevices.size() > 0) {
                Navigator.openConnections(this, false);
                finish();
            } else {
                Navigator.openNewConnect(this);
                finish();
            }
        } else if (id == ResourceIds.menu_wallpaper_camera) {
            this.drawerLayout.closeDrawers();
            requestCameraPermission();
        } else if (id == ResourceIds.menu_wallpaper_gallery) {
            this.drawerLayout.closeDrawers();
            requestGalleryPermission();
        } else if (id == ResourceIds.menu_wallpaper_default) {
            this.drawerLayout.closeDrawers();
            restoreDefaultImage();
        } else if (id == ResourceIds.menu_alerts_history) {
            this.drawerLayout.closeDrawers();
            Intent intent = new Intent();
            intent.setClass(this, AlertsHistoryActivity.class);
            startActivity(intent);
        } else if (id == ResourceIds.menu_home) {
            // The tab entries set selectedTab, refresh the drawer, tell the bottom bar helper and
            // load the fragment after 50 ms. Unlike showScreen, they do not check connected or
            // demo mode.
            this.drawerLayout.closeDrawers();
            selectedTab = 7;
            updateTabSelection();
            ESmartLiveApplication.obtainConfigHelper(false).selectTab(7);
            showFragmentDelayed(getSupportFragmentManager(), ESmartLiveApplication.getCustomHelper(), true);
        } else if (id == ResourceIds.menu_temperature) {
            this.drawerLayout.closeDrawers();
            selectedTab = 9;
            updateTabSelection();
            ESmartLiveApplication.obtainConfigHelper(false).selectTab(9);
            showFragmentDelayed(getSupportFragmentManager(), TemperatureFragment.newInstance(), true);
        } else if (id == ResourceIds.menu_scenes) {
            this.drawerLayout.closeDrawers();
            selectedTab = 8;
            updateTabSelection();
            ESmartLiveApplication.obtainConfigHelper(false).selectTab(8);
            showFragmentDelayed(getSupportFragmentManager(), ScenesFragment.newInstance(), true);
        } else if (id == ResourceIds.menu_history) {
            this.drawerLayout.closeDrawers();
            selectedTab = 10;
            updateTabSelection();
            ESmartLiveApplication.obtainConfigHelper(false).selectTab(10);
            showFragmentDelayed(getSupportFragmentManager(), HistoryFragment.newInstance(), true);
        } else if (id == ResourceIds.menu_plugs) {
            this.drawerLayout.closeDrawers();
            selectedTab = 11;
            updateTabSelection();
            ESmartLiveApplication.obtainConfigHelper(false).selectTab(11);
            showFragmentDelayed(getSupportFragmentManager(), PlugsFragment.newInstance(), true);
        }
    }

    @Override
    public void onConfigChanged() {
        // The config answer ends polling code 1. Then the drawer tabs are redrawn, which hides
        // them, and the bottom bar layout is rebuilt.
        cancelScheduledMessage(1);
        updateTabSelection();
        ESmartLiveApplication.obtainConfigHelper(false).updateLayout();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set first so the static helpers already find this activity when later steps or callbacks
        // use them.
        instance = this;
        CrashReporter.setDeviceContextKeys(this);
        setContentView(IdResIds.activity_live);
        NewUIManager.updateSelectedUI(this, false);
        this.timeoutHandler.removeMessages(1);
        Toolbar toolbar = findViewById(ResourceIds.toolbar);
        setSupportActionBar(toolbar);
        // drawerLayout is assigned inside the constructor call, and addDrawerListener below relies
        // on that.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this,
                this.drawerLayout = findViewById(ResourceIds.drawer_layout),
                toolbar,
                StringValueIds.navigation_drawer_open, StringValueIds.navigation_drawer_close);
        this.drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        NavigationView navigationView = findViewById(ResourceIds.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // All drawer entries live in the navigation header view, not in its menu.
        LinearLayout linearLayout = (LinearLayout) navigationView.getHeaderView(0);
        View findViewById = linearLayout.findViewById(ResourceIds.menu_connections);
        this.wallpaperLayout = linearLayout.findViewById(ResourceIds.menu_wallpaper);
        View findViewById2 = linearLayout.findViewById(ResourceIds.menu_alerts_history);
        this.alertsLayout = linearLayout.findViewById(ResourceIds.alerts_section);
        View findViewById3 = linearLayout.findViewById(ResourceIds.menu_wallpaper_camera);
        View findViewById4 = linearLayout.findViewById(ResourceIds.menu_wallpaper_gallery);
        View findViewById5 = linearLayout.findViewById(ResourceIds.menu_wallpaper_default);
        this.tabFirst = linearLayout.findViewById(ResourceIds.menu_home);
        this.tabThird = linearLayout.findViewById(ResourceIds.menu_temperature);
        this.tabSecond = linearLayout.findViewById(ResourceIds.menu_scenes);
        this.tabFourth = linearLayout.findViewById(ResourceIds.menu_history);
        this.tabFifth = linearLayout.findViewById(ResourceIds.menu_plugs);
        this.deviceNameView = findViewById(ResourceIds.device_name);
        // The observer is bound to this activity's lifecycle and passes each new connected device
        // on to onDeviceNameChanged.
        ESmartLiveApplication.getXmppSharePreferences(this).getConnectedDeviceNameChanged().observe(this, given0 -> this.onDeviceNameChanged((ConnectedDevice)given0));
        findViewById.setOnClickListener(this);
        findViewById3.setOnClickListener(this);
        findViewById4.setOnClickListener(this);
        findViewById5.setOnClickListener(this);
        findViewById2.setOnClickListener(this);
        this.tabFirst.setOnClickListener(this);
        this.tabThird.setOnClickListener(this);
        this.tabSecond.setOnClickListener(this);
        this.tabFourth.setOnClickListener(this);
        this.tabFifth.setOnClickListener(this);
        // The tabs start hidden, and updateTabSelection hides them again, so only their selection
        // state changes afterwards.
        this.tabFirst.setVisibility(View.GONE);
        this.tabThird.setVisibility(View.GONE);
        this.tabSecond.setVisibility(View.GONE);
        this.tabFourth.setVisibility(View.GONE);
        this.tabFifth.setVisibility(View.GONE);
        this.selectedTab = 7;
        ESmartLiveApplication.obtainConfigHelper(true).setSelectedTab(7);
        initServices();
        // Demo mode skips the connection checks entirely. Otherwise, a missing network shows an
        // error and closes the activity.
        if (ESmartLiveApplication.getDemoMode().executeDemoMode() || NetworkUtils.isNetworkAvailable(this)) {
            if (!ESmartLiveApplication.getDemoMode().executeDemoMode()) {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    this.goToConnection = extras.getBoolean("extra_go_to_connection", false);
                }
                // A pending connect request or an already selected device means waiting. The 15 s
                // timeout is armed, the action bar is hidden and the drawer is locked closed until
                // connectedToTablet runs. With no selected device, the user is sent to the
                // saved-devices list or the new-connect screen instead.
                if (this.goToConnection || ESmartLiveApplication.getXmppConnHelper().hasSelectedDevice(this)) {
                    this.timeoutHandler.sendEmptyMessageDelayed(1, 15000);
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().hide();
                    }
                    this.drawerLocked = true;
                    this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    XmppConnectionHelper.setAllowAccountCreation(false);
                } else {
                    ArrayList<ConnectedDevice> connectedDevices = ESmartLiveApplication.getXmppSharePreferences(this).getConnectedDevices();
                    if (connectedDevices != null && connectedDevices.size() > 0) {
                        Navigator.openConnections(this, false);
                        finish();
                    } else {
                        Navigator.openNewConnect(this);
                        finish();
                    }
                }
            }
        } else {
            this.timeoutHandler.removeMessages(1);
            Navigator.showError(this, getResources().getString(StringValueIds.no_network_error), false);
            finish();
        }
        // Runs even on the paths that called finish, because finish does not stop onCreate.
        getSupportActionBar().setTitle(StringValueIds.live_title);
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(given0 -> LiveActivity.logFcmToken((com.google.firebase.iid.InstanceIdResult)given0));
        // Created last, yet still before onResume uses permissionHelper and the wallpaper entries
        // use screenSaverManager.
        this.permissionHelper = PermissionsHelper.create(this);
        this.screenSaverManager = new ScreenSaverImageManager(this);
    }

    @Override
    public void onDownloadFailed() {
        // Switches to the UI thread before touching the screen-saver views. If the callback is
        // already on that thread, runOnUiThread runs the action at once.
        runOnUiThread(() -> showUploadFailure());
    }

    @Override
    public void onDownloadSuccess() {
        runOnUiThread(() -> showUploadSuccess());
    }

    @Override
    public void onEnergyClicked() {
        // Energy and power clicks both open the history screen, code 10, and then tell the bottom
        // bar helper.
        showScreen(10);
        ESmartLiveApplication.obtainConfigHelper(false).selectTab(10);
    }

    @Override
    protected void onPause() {
        // The order undoes onResume and onResumeFragments. The receiver is dropped, resumed is
        // cleared so posted fragment swaps are discarded, the connection is stopped unless in demo
        // mode, all polls are cancelled and every listener is removed.
        super.onPause();
        BroadcastReceiver broadcastReceiver = this.pushAlertsReceiver;
        if (broadcastReceiver != null) {
            try {
                unregisterReceiver(broadcastReceiver);
            } catch (IllegalArgumentException e10) {
                e10.printStackTrace();
            }
            this.pushAlertsReceiver = null;
        }
        ((ESmartLiveApplication) getApplication()).started = false;
        ((ESmartLiveApplication) getApplication()).appContext = null;
        this.resumed = false;
        if (!ESmartLiveApplication.getDemoMode().executeDemoMode()) {
            ESmartLiveApplication.getXmppConnHelper().removeListener(this);
            ESmartLiveApplication.getXmppConnHelper().stopConnection(LiveActivity.class.getName(), this);
        }
        cancelScheduledRequests();
        CockpitFragment.removeListener(this);
        ESmartLiveApplication.removeBottomButtonsListener(this);
        TabletCapabilities.removeListener(this);
        ESmartLiveApplication.getScenesConfigRepository().removeScenesChangedListener(this);
        ESmartLiveApplication.getTabletStructure().removeListener(this);
        ESmartLiveApplication.getTabletConfig().removeListener(this);
    }

    @Override
    public void onPowerClicked() {
        showScreen(10);
        ESmartLiveApplication.obtainConfigHelper(false).selectTab(10);
    }

    /**
     * Code 7 (storage) goes on to ask for the camera permission, code 5 (camera) opens the camera
     * and 6 the gallery. Only the first result is checked, and 0 is PERMISSION_GRANTED. A denial
     * does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int i10, @NonNull String[] strArr, @NonNull int[] iArr) {
        // An empty result array is treated like a denial, and so nothing happens.
        if (iArr.length > 0 && iArr[0] == 0) {
            if (i10 != 5) {
                if (i10 == 6) {
                    pickImageFromGallery();
                    return;
                }
                if (i10 == 7) {
                    // Storage is granted now, so this goes straight on to the camera request.
                    requestCameraPermission();
                    return;
                }
                return;
            }
            pickImageFromCamera();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((ESmartLiveApplication) getApplication()).started = true;
        ((ESmartLiveApplication) getApplication()).appContext = this;
        if (!ESmartLiveApplication.getDemoMode().executeDemoMode()) {
            ESmartLiveApplication.getXmppConnHelper().openConnection(getApplicationContext(), LiveActivity.class.getName());
            ESmartLiveApplication.getXmppConnHelper().setListener(this);
            ESmartLiveApplication.getHistoryDataService().reset();
        }
        ESmartLiveApplication.addBottomButtonsListener(this);
        CockpitFragment.addListener(this);
        CrashReporter.setDeviceContextKeys(this);
        CrashReporter.setOldUiFlag(true);
        // Restores the title from the stored device name, since the LiveData observer only reports
        // later changes.
        setDeviceTitle(ESmartLiveApplication.getXmppSharePreferences(this).getConnectedDeviceNameParsed());
        if (ESmartLiveApplication.getDemoMode().executeDemoMode()) {
            ESmartLiveApplication.getDemoMode().uploadDemoScreenLauncherConfig(this);
        }
        // The runtime permission check and the device warnings run only when isESmartLiveMode is
        // true.
        if (ESmartLiveApplication.isESmartLiveMode()) {
            this.permissionHelper.requestPermissionsIfNeeded();
            DeviceWarningHelper.create(this).checkWarnings();
        }
        // With an alerts file the entry is shown at once. Without one it stays hidden, and a
        // receiver waits for the alerts-changed broadcast to reveal it.
        if (PushAlertsStorage.hasAlertsFile(this)) {
            alertsLayout.setVisibility(View.VISIBLE);
        } else {
            alertsLayout.setVisibility(View.GONE);
            pushAlertsReceiver = createPushAlertsReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ch.dalranex.esmartlive.intent.action.PUSH_ALERTS_CHANGED");
            if (Build.VERSION.SDK_INT >= 26) {
                ContextCompat.registerReceiver(this, this.pushAlertsReceiver, intentFilter, 4);
            } else {
                registerReceiver(pushAlertsReceiver, intentFilter);
            }
        }
    }

    @Override
    public void onScenesChanged() {
        // The scenes answer ends polling code 4.
        cancelScheduledMessage(4);
    }

    @Override
    public void onSelectionChanged(int i10) {
        showScreen(i10);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Outside demo mode, a pending connect request cancels the timeout and opens the connect
        // screen for result 1001. In demo mode, the initial files are uploaded and wallpapers are
        // turned off.
        if (!ESmartLiveApplication.getDemoMode().executeDemoMode()) {
            if (this.goToConnection) {
                this.timeoutHandler.removeMessages(1);
                startActivityForResult(new Intent(this, NewConnectActivity.class), 1001);
            }
            ESmartLiveApplication.getXmppConnHelper().addDownloadListener(this);
            return;
        }
        ESmartLiveApplication.getDemoMode().uploadInitialFiles(this);
        setWallpaperAvailable(false);
    }

    @Override
    protected void onStop() {
        // Removes the download listener that onStart added, and does it before super.onStop.
        if (!ESmartLiveApplication.getDemoMode().executeDemoMode()) {
            ESmartLiveApplication.getXmppConnHelper().removeDownloadListener(this);
        }
        super.onStop();
    }

    @Override
    public void onStructureChanged() {
        // The structure answer ends polling code 2.
        cancelScheduledMessage(2);
    }

    @Override
    public void onTemperatureClicked() {
        // A temperature click opens screen 9 and records it in the bottom bar helper.
        showScreen(9);
        ESmartLiveApplication.obtainConfigHelper(false).selectTab(9);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // The bottom bar fragment is installed again on every resume, so it always holds the
        // current helper instance.
        getSupportFragmentManager().beginTransaction().replace(ResourceIds.bottom_bar_container, ESmartLiveApplication.obtainConfigHelper(false)).commit();
        if (this.drawerLocked) {
            getSupportFragmentManager().beginTransaction().replace(ResourceIds.content_frame, SplashFragment.newInstance()).commit();
            findViewById(ResourceIds.bottom_bar_container).setVisibility(View.VISIBLE);
        } else {
            findViewById(ResourceIds.bottom_bar_container).setVisibility(View.VISIBLE);
            // showScreen only posts the swap, so it runs after resumed is set below and passes the
            // gate in replaceContentFragment.
            showScreen(ESmartLiveApplication.obtainConfigHelper(false).getSelectedTab());
        }
        this.resumed = true;
        // Registered only after the screen is in place. onPause removes each of these listeners.
        TabletCapabilities.setListener(this);
        ESmartLiveApplication.getScenesConfigRepository().setScenesChangedListener(this);
        ESmartLiveApplication.getTabletStructure().setListener(this);
        ESmartLiveApplication.getTabletConfig().setListener(this);
    }
}
