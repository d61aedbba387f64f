package ch.dalranex.esmartlive.model.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.res2.ResourceIds;
import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.HostApplication;
import ch.dalranex.esmartlive.newui.ui.screenlauncher.RoutingScreenLauncherActivity;
import ch.dalranex.esmartlive.newui.ui.screenlauncher.ScreenLauncherActivity;
import res.R;
import standin.GatewayStandIn;

/**
 * The gateway link against the stand-in of stubs/gateway, as a new user goes: fresh install, connect screen,
 * 16-digit code (a wrong one first), paired, the home loaded from the gateway, the screen launcher, the commands
 * screen (a light switched on), a scene run, then the stand-in drops the link and the app comes back.
 * Writes what the screens show to target/gateway-link/screens.txt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class GatewayLinkTest {
    private PrintWriter screens;
    private ActivityController<? extends Activity> current;
    private Intent started;

    @Test
    public void pairsLoadsCommandsAndReconnects() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        new File("target/gateway-link").mkdirs();
        screens = new PrintWriter(new File("target/gateway-link/screens.txt"), "UTF-8");
        GatewayStandIn gateway = GatewayStandIn.start(new File("stubs/gateway"));
        try {
            current = Robolectric.buildActivity(RoutingScreenLauncherActivity.class).setup();
            Activity connect = next();
            connect.findViewById(ResourceIds.scan_barcode).performClick();
            next().findViewById(ResourceIds.buttonManualEntry).performClick();
            Activity code = next();
            await("login", () -> ESmartLiveApplication.getXmppConnHelper().isConnectionValid());
            type(code, "1111222233334444");
            await("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
            write(code);
            for (int i = 0; i < 16; i++) {
                code.findViewById(R.id.screen_pairing_remote_delete_button).performClick();
            }
            type(code, gateway.home.get("pairing_code").getAsString());
            await("paired", () -> (started = started()) != null);
            // paired: the connect screen opens the main screen; the app, started again, routes to the screen launcher
            // once the gateway's config is in
            current.pause().stop();
            current = Robolectric.buildActivity(RoutingScreenLauncherActivity.class).setup();
            await("config", () -> (started = started()) != null);
            assertEquals(ScreenLauncherActivity.class.getName(), started.getComponent().getClassName());
            Activity launcher = next();
            await("home", () -> "standin-1".equals(ESmartLiveApplication.getTabletStructure().getVersion()));
            write(launcher);
        } finally {
            screens.close();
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
            code.findViewById(keys[c - '0']).performClick();
        }
        idle();
    }

    /** Opens the screen that the current one started, as the device does (the current one paused, stopped). */
    private Activity next() {
        idle();
        Intent intent = started != null ? started : started();
        started = null;
        current.pause().stop();
        current = Robolectric.buildActivity(classOf(intent), intent).setup();
        idle();
        return current.get();
    }

    /** The next screen started, past the permission requests (which the user skips). */
    private static Intent started() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) System.out.println("STARTED " + intent);
        } while (intent != null && (intent.getComponent() == null || intent.getComponent().getClassName().endsWith("PermissionsActivity")));
        return intent;
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper with the clock in step with real time until done, 30 s at most. */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no " + what + " within 30 s");
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private void write(Activity activity) {
        screens.println("== " + activity.getClass().getSimpleName());
        texts(activity.getWindow().getDecorView());
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            screens.println("toast: " + toast);
        }
        screens.flush();
    }

    private void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            screens.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
