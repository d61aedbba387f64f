package community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.res2.IdResIds;
import app.res2.ResourceIds;
import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.HostApplication;
import ch.dalranex.esmartlive.R;
import ch.dalranex.esmartlive.newui.ui.screenlauncher.ScreenLauncherActivity;
import res.Ids;

/** Community life from the settings menu, with the stand-in gateway's config and its neighbourhood feed served on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunityLifeTest {
    /**
     * Two dated items listed oldest first, plus one with no pubDate, so the expected order
     * (Courtyard party, Flea market, Lost cat) only comes out if dated items are sorted newest
     * first and the undated one goes after them.
     */
    private static final String FEED = "<rss version=\"2.0\"><channel><title>Neighbourhood</title>"
            + "<item><title>Flea market</title><pubDate>Mon, 14 Dec 2026 09:00:00 +0000</pubDate><description>Courtyard</description></item>"
            + "<item><title>Courtyard party</title><pubDate>Wed, 16 Dec 2026 18:00:00 +0000</pubDate><description>Bring a dish</description></item>"
            + "<item><title>Lost cat</title><description>Grey</description></item>"
            + "</channel></rss>";

    /**
     * Sending the events to the root view routes them through normal hit-testing, so the touch
     * reaches whatever child is really at the centre point. Idling the looper afterwards runs
     * click work posted to the main thread before the caller continues.
     */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, far below the long-press timeout, so the pair
        // reads as a plain tap.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, pre-order search that returns the first TextView whose text equals text
     * exactly, or null. A leaf that is not a match fails the loop condition at once and returns
     * null.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void communityLifeListsTheNeighbourhoodFeedNewestFirstAndAnUndatedItemLast() throws Exception {
        // If port 80 is taken or cannot be bound, create throws before the try block, so there is
        // no server left to stop.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        // Every request on this path prefix, whatever its method or the rest of the path, gets
        // status 200, the exact byte length and the same feed.
        server.createContext("/community/", exchange -> {
            byte[] body = FEED.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // The path is relative to the working directory, and only the "config" object inside
            // the file is passed on.
            JSONObject config = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/gateway/standin/home.json")),
                    StandardCharsets.UTF_8)).getJSONObject("config");
            ESmartLiveApplication.getTabletConfig().updateConfig(config, "1.18.0");
            // setup() runs the activity up to resumed and visible; the idle then runs whatever
            // those steps posted.
            ScreenLauncherActivity activity = Robolectric.buildActivity(ScreenLauncherActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            // Taps the first child of the footer container's first child, which must open the
            // menu. The tap then goes to the parent of the matching label, so it lands on the
            // whole row. If no text matches, entry is null and the tap throws.
            tap(((ViewGroup) ((ViewGroup) activity.findViewById(ResourceIds.footer_container)).getChildAt(0)).getChildAt(0));
            View entry = withText(activity.findViewById(IdResIds.menu_recycler_view), "menu_community_life");
            tap((View) entry.getParent());

            RecyclerView list = activity.findViewById(Ids.feed_list);
            // The feed arrives asynchronously, so the test polls up to 100 rounds of 50 ms (about
            // 5 s), idling each time. It looks the list up again on every round because the list
            // may not exist yet.
            for (int i = 0; i < 100 && (list == null || list.getChildCount() < 3); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                list = activity.findViewById(Ids.feed_list);
            }
            // If polling ran out before the list appeared, list is still null here and this line
            // throws instead of failing the assertion.
            assertEquals(3, list.getChildCount());
            View first = list.getChildAt(0);
            // The first row must have a real size, and the second row must start at or below its
            // bottom, so the rows do not overlap.
            assertTrue(first.getWidth() > 0 && first.getHeight() > 0 && list.getChildAt(1).getTop() >= first.getBottom());
            assertEquals("Courtyard party", ((TextView) first.findViewById(R.id.title)).getText().toString());
            assertEquals("Flea market", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
            assertEquals("Lost cat", ((TextView) list.getChildAt(2).findViewById(R.id.title)).getText().toString());
            assertEquals("", ((TextView) list.getChildAt(2).findViewById(R.id.date)).getText().toString());

            View window = activity.getWindow().getDecorView();
            // Native graphics mode makes draw produce real pixels. The target folder must exist,
            // or FileOutputStream throws.
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream("target/community-life.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        } finally {
            // Stops with no grace period, and also runs when an assertion has failed.
            server.stop(0);
        }
    }
}
