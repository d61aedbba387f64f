/*
 * Static helpers that move the user between screens: one group starts activities with explicit
 * intents, another swaps fragments into the hosting activity's ResourceIds.container. Data reaches
 * the target screens only as intent extras under string keys, so the sender and receiver must
 * agree on each key. Several entry points choose between two sets of screens by calling
 * TabletConfig.useNewUI() at the moment of the call. Each fragment starter first checks its tag
 * with FragmentUtils.isFragmentShown, so a repeated tap does not stack a second copy.
 */
package app.bindings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.model.pushalert.IPushAlert;
import ch.dalranex.esmartlive.newui.ui.common.NewErrorActivity;
import ch.dalranex.esmartlive.newui.ui.common.NewIntroActivity;
import ch.dalranex.esmartlive.newui.ui.common.PermissionsActivity;
import ch.dalranex.esmartlive.newui.ui.connect.BarcodeScannerActivity;
import ch.dalranex.esmartlive.newui.ui.connect.ConnectDinGatewayActivity;
import ch.dalranex.esmartlive.newui.ui.connect.NewConnect16DigitActivity;
import ch.dalranex.esmartlive.newui.ui.connect.NewConnectActivity;
import ch.dalranex.esmartlive.newui.ui.connections.NewConnectionsActivity;
import ch.dalranex.esmartlive.newui.ui.help.NewHelpActivity;
import ch.dalranex.esmartlive.newui.ui.screenlauncher.RoutingScreenLauncherActivity;
import ch.dalranex.esmartlive.newui.ui.screenlauncher.ScreenLauncherActivity;
import ch.dalranex.esmartlive.oldui.ui.LiveActivity;
import ch.dalranex.esmartlive.oldui.ui.PushAlertActivity;

import app.items.MessagesFragment;
import app.objectives.ObjectivesFragment;
import app.res2.ResourceIds;
import app.scenes.PublicTransportFragment;
import app.scenes.ui.ScenesConfigurationFragment;
import app.ui.ticketing.TicketingFragment;
import app.util.PushAlertFormatter;
import app.webpages.WebPageDisplayFragment;
import callaren.history.CallarenHistoryFragment;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

/**
 * Declared abstract and given only static methods, so callers use it directly and never need an
 * instance.
 */
public abstract class Navigator {

    // Shows the error screen, only while the application reports it may do so
    public static void showError(Context context, String message, boolean isOnline) {
        // When the check fails, the call does nothing: the message is dropped and the error screen
        // is not shown later.
        if (ESmartLiveApplication.isForeground()) {
            Intent i = new Intent();
            i.setClass(context, NewErrorActivity.class);
            // Both keys are plain string literals, so renaming one here means renaming it wherever
            // the error screen reads it.
            i.putExtra("EXTRA_ERROR_DESC", message);
            i.putExtra("DETECT_TABLET_ONLINE", isOnline);
            context.startActivity(i);
        }
    }

    // Start the onboarding
    public static void openIntro(Context context) {
        Intent i = new Intent(context, NewIntroActivity.class);
        context.startActivity(i);
    }

    // Go directly to Connect Gateway
    public static void openNewConnect(Context context) {
        Intent i = new Intent();
        i.setClass(context, NewConnectActivity.class);
        // NEW_TASK with CLEAR_TASK finishes every activity already in the task, so the connect
        // screen becomes its root and Back cannot return to the previous screens.
        i.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK );
        context.startActivity(i);
    }

    // Open DIN Gateway Connection
    public static void openDinGateway(Context context, String mac) {
        Intent i = new Intent(context, ConnectDinGatewayActivity.class);
        // The mac string is passed through unchanged, so any validation has to happen before this
        // call.
        i.putExtra("mac_data_extra_key", mac);
        context.startActivity(i);
    }

    public static void openPermissions(Context context, Integer ... perms) {
        Intent i = new Intent(context, PermissionsActivity.class);

        // The varargs become a list and then a JSON array, so openPermissions(ctx, 1, 3) puts
        // "[1,3]" in the extra, and a call with no arguments puts "[]".
        List<Integer> permsList = Arrays.asList(perms);
        String json = new Gson().toJson(permsList);
        i.putExtra("permissionsList", json);

        context.startActivity(i);
    }

    // Open the connections list, flagging when the last connection attempt failed
    public static void openConnections(Context context, boolean failedToConnectLastTime) {
        Intent i = new Intent();
        // When the flag is false, no extra is added, so the receiver finds the key missing rather
        // than set to false.
        if (failedToConnectLastTime) {
            i.putExtra("extra_failed_to_connect_last_time", true);
        }
        i.setClass(context, NewConnectionsActivity.class);
        context.startActivity(i);
    }

    // Open Barcode scan activity
    public static void openBarcodeScanner(Context context) {
        Intent i = new Intent(context, BarcodeScannerActivity.class);
        context.startActivity(i);
    }

    // Open manual Connect via 16 digit ID
    public static void open16Digit(Context context, String userId) {
        Intent i = new Intent(context, NewConnect16DigitActivity.class);
        // This reuses the scanner's DECODED_DATA_KEY, so a manually typed id and a scanned one arrive under
        // the same extra.
        i.putExtra(BarcodeScannerActivity.DECODED_DATA_KEY, userId);
        context.startActivity(i);
    }

    // Open Help view
    public static void openHelp(Context context) {
        Intent i = new Intent(context, NewHelpActivity.class);
        context.startActivity(i);
    }

    /**
     * Opens the live screen; requestPin is sent under "extra_go_to_connection", and like
     * openConnections the extra is only added when it is true.
     */
    public static void openLive(Context context, boolean requestPin) {
        Intent i = new Intent();
        i.setClass(context, LiveActivity.class);
        if (requestPin) {
            i.putExtra("extra_go_to_connection", true);
        }
        context.startActivity(i);
    }

    public static void openMain(Context context) {
        // Always passes false, so the old UI path never adds the go-to-connection extra here.
        openMainScreen(context, /* isComingFromCoreService */ false);
    }

    // Navigates to the main activity of the new or the old UI
    public static void openMainScreen(Context context, boolean isComingFromCoreService) {
        // With the new UI the isComingFromCoreService flag is ignored; only the old UI forwards it
        // to openLive as requestPin.
        if (TabletConfig.useNewUI()) {
            Intent i = new Intent();
            i.setClass(context, ScreenLauncherActivity.class);
            context.startActivity(i);
        }
        else {
            Navigator.openLive(context, isComingFromCoreService);
        }
    }

    public static void openRoutingScreen(Context context) {
        // Defaults to keeping the current task, so Back from the routing screen returns to the
        // caller.
        openRoutingScreenLauncher(context, /* clearTask */ false);
    }

    // Navigates to the routing screen
    public static void openRoutingScreenLauncher(Context c, boolean clearTask) {
        // With clearTask true, the flags below make the routing screen the only activity left in
        // the task.
        Intent i = new Intent(c, RoutingScreenLauncherActivity.class);
        if (clearTask) {
            i.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK );
        }
        c.startActivity(i);
    }

    // Start Screen Launcher
    public static void openScreenLauncher(Activity activity) {
        Intent i = new Intent();
        i.setClass(activity, ScreenLauncherActivity.class);
        // Unlike openMainScreen, this always clears the task, so the screen launcher becomes the
        // root and earlier activities are finished.
        i.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK );
        activity.startActivity(i);
    }

    public static void openPushAlert(final Context context, final IPushAlert alert) {
        // The alert is turned into JSON once, and both branches put it under the same
        // "alert_payload" key.
        String json = PushAlertFormatter.toJson(alert);

        // The new UI hands the alert to the screen launcher on top of the current task, while the
        // old UI opens a separate alert screen and clears the task first.
        if (TabletConfig.useNewUI()) {
            Intent i = new Intent();
            i.setClass(context, ScreenLauncherActivity.class);
            i.putExtra("alert_payload", json);
            context.startActivity(i);
        }
        else {
            Intent i = new Intent();
            i.setClass(context, PushAlertActivity.class);
            i.putExtra("alert_payload", json);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(i);
        }
    }

    /* Fragment Starters */

    // Displays a web page (generic)
    public static void showWebPage(FragmentActivity sourceFragment, boolean isTabHome) {
        // The tag is both the key for the duplicate check and the name given to the fragment in
        // the replace call, so the two must stay identical.
        String tag = "WebPageDisplayFragment";
        // If a fragment with this tag is already shown, returning early keeps a repeated request
        // from pushing a second, identical back-stack entry.
        if (FragmentUtils.isFragmentShown(sourceFragment.getSupportFragmentManager(), tag)) {
            return;
        }
        if (isTabHome) {
            // popBackStack is queued ahead of the commit below, so the pop runs first and the web
            // page replaces the popped entry instead of stacking on top of it.
            sourceFragment.getSupportFragmentManager().popBackStack();
        }
        WebPageDisplayFragment fragment = WebPageDisplayFragment.newInstance();
        // addToBackStack(null) records the replace so that Back restores the fragment that was in
        // the container before.
        sourceFragment.getSupportFragmentManager().beginTransaction()
                .replace(ResourceIds.container, fragment, tag)
                .addToBackStack(null)
                .commit();
    }

    // Displays public transport
    public static void showPublicTransport(FragmentActivity sourceFragmen) {
        // This tag differs from the class name; the duplicate check only depends on it matching
        // the tag passed to replace below.
        String tag = "PublicTransportationFragment";
        if (FragmentUtils.isFragmentShown(sourceFragmen.getSupportFragmentManager(), tag)) {
            return;
        }
        // Same pattern as showWebPage without the pop: check the tag, replace the container, then
        // add the change to the back stack.
        PublicTransportFragment fragment = PublicTransportFragment.newInstance();
        sourceFragmen.getSupportFragmentManager().beginTransaction()
                .replace(ResourceIds.container, fragment, tag)
                .addToBackStack(null)
                .commit();
    }

    // Displays the messages post it
    public static void showMessagesPostIt(FragmentActivity sourceFragment) {
        String tag = "MessagesPostItFragment";
        if (FragmentUtils.isFragmentShown(sourceFragment.getSupportFragmentManager(), tag)) {
            return;
        }
        // Each starter uses its own tag, so one screen being shown does not block opening a
        // different one.
        MessagesFragment fragment = MessagesFragment.newInstance();
        sourceFragment.getSupportFragmentManager().beginTransaction()
                .replace(ResourceIds.container, fragment, tag)
                .addToBackStack(null)
                .commit();
    }

    // Displays the callaren history
    public static void showCallarenHistory(FragmentActivity sourceFragment) {
        String tag = "CallarenHistoryFragment";
        if (FragmentUtils.isFragmentShown(sourceFragment.getSupportFragmentManager(), tag)) {
            return;
        }
        // Like the other starters, commit() is asynchronous, so the new fragment is attached after
        // this method returns.
        CallarenHistoryFragment fragment = CallarenHistoryFragment.newInstance();
        sourceFragment.getSupportFragmentManager().beginTransaction()
                .replace(ResourceIds.container, fragment, tag)
                .addToBackStack(null)
                .commit();
    }

    // Displays the scenes configuration
    public static void showScenesConfiguration(FragmentActivity sourceFragment) {
        String tag = "ScenesConfigurationFragment";
        if (FragmentUtils.isFragmentShown(sourceFragment.getSupportFragmentManager(), tag)) {
            return;
        }
        // Replace removes whatever fragment currently occupies the container before adding this
        // one.
        ScenesConfigurationFragment fragment = ScenesConfigurationFragment.newInstance();
        sourceFragment.getSupportFragmentManager().beginTransaction()
                .replace(ResourceIds.container, fragment, tag)
                .addToBackStack(null)
                .commit();
    }

    // Displays the objectives
    public static void showObjectives(FragmentActivity sourceFragment) {
        String tag = "ObjectivesFragment";
        if (FragmentUtils.isFragmentShown(sourceFragment.getSupportFragmentManager(), tag)) {
            return;
        }
        // A second call while this fragment is showing is ignored because of the tag check above.
        ObjectivesFragment fragment = ObjectivesFragment.newInstance();
        sourceFragment.getSupportFragmentManager().beginTransaction()
                .replace(ResourceIds.container, fragment, tag)
                .addToBackStack(null)
                .commit();
    }

    // Displays the ticketing screen
    public static void showTicketing(FragmentActivity sourceFragment) {
        String tag = "TicketingFragment";
        if (FragmentUtils.isFragmentShown(sourceFragment.getSupportFragmentManager(), tag)) {
            return;
        }
        // Back returns to the previous fragment because of the back-stack entry added here.
        TicketingFragment fragment = TicketingFragment.newInstance();
        sourceFragment.getSupportFragmentManager().beginTransaction()
                .replace(ResourceIds.container, fragment, tag)
                .addToBackStack(null)
                .commit();
    }
}
