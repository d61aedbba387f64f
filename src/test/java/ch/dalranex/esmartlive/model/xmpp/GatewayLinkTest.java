package ch.dalranex.esmartlive.model.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.time.Clock;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.comm.broadcast.RemoteDeviceConnectionHelper;
import app.comm.broadcast.XmppConnectionHelper;
import app.nodes.CommandsAdapter;
import app.res2.IdResIds;
import app.res2.ResourceIds;
import app.ui.nodes.NodeItem;
import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.HostApplication;
import ch.dalranex.esmartlive.newui.ui.common.LauncherScreenTest;
import ch.dalranex.esmartlive.oldui.ui.LiveActivity;
import ch.dalranex.esmartlive.newui.ui.screenlauncher.RoutingScreenLauncherActivity;
import ch.dalranex.esmartlive.newui.ui.screenlauncher.ScreenLauncherActivity;
import res.Ids;
import res.R;
import resources.DrawableIds;
import standin.GatewayStandIn;
import ch.dalranex.esmartlive.Touch;

/**
 * The gateway link against the stand-in of stubs/gateway, as a new user goes: fresh install, connect screen,
 * 16-digit code (a wrong one first), paired, the app started again routes to the screen launcher once the home is
 * loaded from the gateway, the commands screen switches a light on, a scene runs, scenes configuration renames a
 * scene and objectives take a number of people, each shown once the gateway has answered; then the stand-in drops the link
 * and the app logs in again and reloads the home. Writes what the screens show to target/gateway-link/screens.txt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, qualifiers = "w800dp-h1280dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GatewayLinkTest {
    private static final int HALL_LIGHT = 101;
    private PrintWriter screens;
    ActivityController<? extends Activity> current;
    private Intent started;

    @Test
    public void pairsLoadsCommandsAndReconnects() throws Exception {
        new File("target/gateway-link").mkdirs();
        screens = new PrintWriter(new File("target/gateway-link/screens.txt"), "UTF-8");
        GatewayStandIn gateway = start();
        try {
            Activity launcher = pairedLauncher(gateway);

            // the commands screen: the hall light switched on
            RecyclerView buttons = launcher.findViewById(IdResIds.recycler_view);
            Touch.tap(buttons.getChildAt(0));
            RecyclerView commands = launcher.findViewById(ResourceIds.commandsRecycler);
            int row = 0;
            while (!(((CommandsAdapter) commands.getAdapter()).getDisplayedNodes().get(row).getItem() instanceof NodeItem
                    && ((NodeItem) ((CommandsAdapter) commands.getAdapter()).getDisplayedNodes().get(row).getItem()).getNode().getId() == HALL_LIGHT)) {
                row++;
            }
            commands.scrollToPosition(row);
            int shown = row;
            await("light row", () -> commands.findViewHolderForAdapterPosition(shown) != null);
            ImageView icon = commands.findViewHolderForAdapterPosition(shown).itemView.findViewById(ResourceIds.icon);
            Touch.tap(icon);
            await("light on", () -> "on".equals(gateway.nodeData(HALL_LIGHT).get("onoff").getAsString()));
            assertEquals(DrawableIds.icon_general_on, shadowOf(icon.getDrawable()).getCreatedFromResId());
            write(launcher);

            // back on the launcher: the scene "All off"
            launcher.onBackPressed();
            idle();
            ViewGroup allOff = ((RecyclerView) launcher.findViewById(IdResIds.recycler_view)).getChildAt(2).findViewById(Ids.buttons_layout);
            Touch.tap(allOff.getChildAt(0));
            await("scene", () -> "off".equals(gateway.nodeData(HALL_LIGHT).get("onoff").getAsString())
                    && !ESmartLiveApplication.getDataService().getState(HALL_LIGHT));

            // scenes configuration: "Evening" renamed; reopened, the screen shows the gateway's scene list and no dialog
            tap(tile(launcher, 4));
            tap((View) text(launcher.findViewById(app.res2.R.ResourceIds.scenesSceneList), "Evening").getParent());
            tap(((ViewGroup) launcher.findViewById(app.res2.R.ResourceIds.scenesActionList)).getChildAt(0));
            AlertDialog rename = (AlertDialog) ((DialogFragment) ((AppCompatActivity) launcher).getSupportFragmentManager()
                    .findFragmentByTag("EDIT_NAME_DIALOG_TAG")).getDialog();
            ((TextView) rename.findViewById(ResourceIds.input_value)).setText("Dinner");
            tap(rename.getButton(DialogInterface.BUTTON_POSITIVE));
            launcher.onBackPressed();
            idle();
            int asked = gateway.requests.size();
            tap(tile(launcher, 4));
            await("scene list", () -> gateway.requests.subList(asked, gateway.requests.size()).contains("GET scene"));
            Thread.sleep(1000);
            await("renamed scene", () -> text(launcher.findViewById(app.res2.R.ResourceIds.scenesSceneList), "Dinner") != null);
            assertTrue("a dialog on the reopened screen", ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
            write(launcher);
            draw(launcher.getWindow().getDecorView(), "scenes");

            // objectives: 3 people, shown once the gateway has taken them
            launcher.onBackPressed();
            idle();
            tap(tile(launcher, 5));
            await("people count", () -> ((View) text(launcher.findViewById(ResourceIds.recyclerView), "2").getParent()).isSelected());
            tap((View) text(launcher.findViewById(ResourceIds.recyclerView), "3").getParent());
            await("people", () -> gateway.home.getAsJsonObject("objectives_config_info").get("selected_number_people").getAsInt() == 3
                    && ((View) text(launcher.findViewById(ResourceIds.recyclerView), "3").getParent()).isSelected());
            write(launcher);
            draw(launcher.getWindow().getDecorView(), "objectives");

            // the link dropped: the app logs in, rejoins the room and asks for the home again
            int requests = gateway.requests.size();
            assertTrue(gateway.dropApp(ESmartLiveApplication.getXmppSharePreferences(launcher).getJid()) > 0);
            await("reload", () -> gateway.requests.subList(requests, gateway.requests.size()).contains("GET structure")
                    && ESmartLiveApplication.getXmppConnHelper().isConnectionValid());
            write(launcher);
        } finally {
            screens.println("== the gateway got: " + gateway.requests);
            screens.close();
            stop(gateway);
        }
    }

    /** Starts the stand-in, with no link left open: the logins that earlier tests' screens left in this JVM released
     * (the link keeps the first login and the first handler of each screen, which a new install's pairing misses). */
    static GatewayStandIn start() throws Exception {
        Field handlers = XmppConnectionHelper.class.getDeclaredField("handlers");
        handlers.setAccessible(true);
        for (Object screen : ((Map<?, ?>) handlers.get(null)).keySet().toArray()) {
            RemoteDeviceConnectionHelper.releaseInstance((String) screen);
        }
        return GatewayStandIn.start(new File("stubs/gateway"));
    }

    /** A fresh install paired by the gateway's 16-digit code (a wrong one first) and started again: the screen
     * launcher, once the gateway's config and home are in. */
    Activity pairedLauncher(GatewayStandIn gateway) throws Exception {
        current = Robolectric.buildActivity(RoutingScreenLauncherActivity.class).setup();
        Touch.tap(next().findViewById(ResourceIds.scan_barcode));
        Touch.tap(next().findViewById(ResourceIds.buttonManualEntry));
        Activity code = next();
        await("login", () -> ESmartLiveApplication.getXmppConnHelper().isConnectionValid());
        type(code, "1111222233334444");
        await("refusal", () -> "Something went wrong. Please try again later.".equals(ShadowToast.getTextOfLatestToast()));
        write(code);
        // the backspace key, which the delete view lies over, deletes the wrong code digit by digit
        for (int i = 0; i < 16; i++) {
            Touch.tap(code.findViewById(R.id.screen_pairing_remote_backspace_button));
        }
        type(code, gateway.home.get("pairing_code").getAsString());
        await("pairing", () -> (started = started()) != null);
        assertEquals(LiveActivity.class.getName(), started.getComponent().getClassName());
        await("subscription", () -> !gateway.paired.isEmpty());

        // paired: the connect screen opens the main screen; the app started again routes on once the
        // gateway's config is in
        current.pause().stop();
        current = Robolectric.buildActivity(RoutingScreenLauncherActivity.class).setup();
        await("config", () -> (started = started()) != null);
        assertEquals(ScreenLauncherActivity.class.getName(), started.getComponent().getClassName());
        Activity launcher = next();
        await("home", () -> "standin-1".equals(ESmartLiveApplication.getTabletStructure().getVersion()));
        write(launcher);
        return launcher;
    }

    void stop(GatewayStandIn gateway) throws Exception {
        try {
            if (current != null) {
                current.pause().stop().destroy();
            }
        } finally {
            gateway.stop();
        }
    }

    private void type(Activity code, String digits) {
        int[] keys = {R.id.screen_pairing_remote_zero_button, R.id.screen_pairing_remote_one_button,
                R.id.screen_pairing_remote_two_button, R.id.screen_pairing_remote_three_button,
                R.id.screen_pairing_remote_four_button, R.id.screen_pairing_remote_five_button,
                R.id.screen_pairing_remote_six_button, R.id.screen_pairing_remote_seven_button,
                R.id.screen_pairing_remote_eight_button, R.id.screen_pairing_remote_nine_button};
        for (char c : digits.toCharArray()) {
            Touch.tap(code.findViewById(keys[c - '0']));
        }
        idle();
    }

    /** Opens the screen that the current one started, as the device does (the current one paused, stopped). */
    private Activity next() {
        idle();
        Intent intent = started != null ? started : started();
        started = null;
        current.pause().stop();
        try {
            current = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        idle();
        return current.get();
    }

    /** The next screen started, past the permission requests (which the user skips). */
    private static Intent started() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null || intent.getComponent().getClassName().endsWith("PermissionsActivity")));
        return intent;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper with its clock in step with real time until done, 30 s at most (of the real clock). */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = Clock.systemUTC().millis() + 30000;
        while (!done.getAsBoolean()) {
            if (Clock.systemUTC().millis() > end) {
                fail("no " + what + " within 30 s");
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The launcher's button at position pos. */
    private static View tile(Activity launcher, int pos) {
        return ((RecyclerView) launcher.findViewById(IdResIds.recycler_view)).findViewHolderForAdapterPosition(pos).itemView;
    }

    static View text(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A touch at the centre of the view, then the half second that the screen's animations take. */
    static void tap(View view) {
        Touch.tap(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static void draw(View window, String name) throws Exception {
        new File("target/gateway-link").mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/gateway-link/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    private void write(Activity activity) {
        if (screens == null) {
            return;
        }
        screens.println("== " + activity.getClass().getSimpleName());
        LauncherScreenTest.writeTexts(activity.getWindow().getDecorView(), screens);
        screens.println("toast: " + ShadowToast.getTextOfLatestToast());
        screens.flush();
    }
}
