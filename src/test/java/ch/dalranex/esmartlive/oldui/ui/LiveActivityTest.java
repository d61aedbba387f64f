/*
 * Pairs the app with a locally started gateway that reports version 1.7.0, by typing its pairing
 * code on NewConnect16DigitActivity. It then follows the intent that pairing starts into
 * LiveActivity and drives that screen with touch events dispatched at view centres. Network work
 * runs on real threads, so every wait goes through await, which alternates real sleeps with
 * advancing the paused main looper. The gateway is started before each test and stopped after it.
 */
package ch.dalranex.esmartlive.oldui.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.comm.broadcast.RemoteDeviceConnectionHelper;
import app.comm.broadcast.XmppConnectionHelper;
import app.dashboard.HistoryFragment;
import app.dashboard.PlugsFragment;
import res.R;
import app.res2.ResourceIds;
import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.HostApplication;
import ch.dalranex.esmartlive.newui.ui.connect.NewConnect16DigitActivity;
import standin.GatewayStandIn;

/**
 * The old UI that pairing by code opens for a gateway older than the new UI (1.7.0), against the gateway stand-in:
 * its home (the power button opens the history) and its plugs tab (a plug switched by touch). Draws each screen to
 * target/old-ui.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveActivityTest {
    /**
     * Started fresh for each test, with its home JSON edited before pairing. Its node data is read
     * to verify commands.
     */
    private GatewayStandIn gateway;
    /**
     * Built from the intent that pairing starts; touch() dispatches its events through this
     * activity.
     */
    private LiveActivity live;

    @Before
    public void pairWithAnOldGateway() throws Exception {
        // release the links that earlier tests' screens left open in this JVM (see GatewayLinkTest)
        Field handlers = XmppConnectionHelper.class.getDeclaredField("handlers");
        // handlers is a private static map keyed by screen, hence setAccessible. Copying the keys
        // with toArray keeps the loop off the live key set while instances are released.
        handlers.setAccessible(true);
        for (Object screen : ((Map<?, ?>) handlers.get(null)).keySet().toArray()) {
            RemoteDeviceConnectionHelper.releaseInstance((String) screen);
        }
        gateway = GatewayStandIn.start(new File("stubs/gateway"));
        // The version is set before any screen connects, so pairing sees it.
        gateway.home.addProperty("version", "1.7.0");
        ActivityController<NewConnect16DigitActivity> code = Robolectric.buildActivity(NewConnect16DigitActivity.class).setup();
        // Keys are pressed only once the XMPP connection is valid, so the code goes over a live
        // link.
        await(() -> ESmartLiveApplication.getXmppConnHelper().isConnectionValid());
        // Indexed by digit, so keys[d] is the button for digit d; for example, '7' - '0' is 7. A
        // non-digit in the pairing code gives an index out of range and throws.
        int[] keys = {R.id.screen_pairing_remote_zero_button, R.id.screen_pairing_remote_one_button,
                R.id.screen_pairing_remote_two_button, R.id.screen_pairing_remote_three_button,
                R.id.screen_pairing_remote_four_button, R.id.screen_pairing_remote_five_button,
                R.id.screen_pairing_remote_six_button, R.id.screen_pairing_remote_seven_button,
                R.id.screen_pairing_remote_eight_button, R.id.screen_pairing_remote_nine_button};
        for (char c : gateway.home.get("pairing_code").getAsString().toCharArray()) {
            code.get().findViewById(keys[c - '0']).performClick();
        }
        // A one-element array lets the lambda keep the intent it finds. getNextStartedActivity
        // pops each started intent, so intents for other activities are consumed and skipped.
        Intent[] main = new Intent[1];
        await(() -> (main[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && main[0].getComponent() != null && main[0].getComponent().getClassName().equals(LiveActivity.class.getName()));
        // The pairing screen is paused and stopped before LiveActivity is built, as happens when a
        // new screen covers it.
        code.pause().stop();
        live = Robolectric.buildActivity(LiveActivity.class, main[0]).setup().get();
        // Waits for a non-zero width, since touch() aims at the centre computed from the measured
        // size.
        await(() -> live.findViewById(app.res2.R.id.power_button) != null && live.findViewById(app.res2.R.id.power_button).getWidth() > 0);
    }

    @After
    public void stopGateway() throws Exception {
        gateway.stop();
    }

    @Test
    public void powerButtonOfTheHomeOpensTheHistory() throws Exception {
        draw("home");
        touch(live.findViewById(app.res2.R.id.power_button));
        await(() -> live.getSupportFragmentManager().findFragmentById(ResourceIds.content_frame) instanceof HistoryFragment);
        draw("history");
    }

    @Test
    public void plugSwitchedByTouchIsSwitchedOnTheGateway() throws Exception {
        // tab_fifth leads to PlugsFragment. The wait also needs the room label "Study" shown,
        // since it is tapped next.
        touch(live.findViewById(app.res2.R.id.tab_fifth));
        await(() -> live.getSupportFragmentManager().findFragmentById(ResourceIds.content_frame) instanceof PlugsFragment
                && find(live.getWindow().getDecorView(), "Study") != null);
        touch(find(live.getWindow().getDecorView(), "Study"));
        await(() -> find(live.getWindow().getDecorView(), "Printer plug") != null);
        draw("plugs");
        // The switch is looked up under the parent of the visible "Printer plug" label, so it is
        // the one on that plug's row.
        View row = (View) find(live.getWindow().getDecorView(), "Printer plug").getParent();
        touch(row.findViewById(ResourceIds.switch_toggle));
        // Success is read from the gateway's own data for node 112, so the command must complete
        // the round trip, not only flip the switch.
        await(() -> "off".equals(gateway.nodeData(112).get("onoff").getAsString()));
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly, returning null if
     * none does. isShown also checks every ancestor, so text inside a hidden tab or fragment is
     * never returned.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A tap at the view's centre, dispatched to the window. */
    private void touch(View view) {
        // getLocationInWindow gives the top-left corner, and half the width and height are added;
        // for example, a 200x100 view at (40, 600) is tapped at (140, 650). DOWN and UP hit the
        // same point 50 ms apart, then the looper runs the click that the UP posts.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        live.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        live.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Draws the decor view onto a bitmap of the window's size and writes it as PNG, which ignores
     * the quality of 100. The class's NATIVE graphics mode gives real pixels, and a zero-sized
     * window makes createBitmap throw.
     */
    private void draw(String name) throws Exception {
        new File("target/old-ui").mkdirs();
        View window = live.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/old-ui/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    /** Runs the main looper in step with real time until done, 30 s at most. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 50 ms of real time for background threads, then moves the looper clock
        // by the same 50 ms so delayed UI tasks keep pace. The condition is checked before the
        // first sleep, so one that already holds returns at once, and fail throws to end the loop.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("not within 30 s");
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
