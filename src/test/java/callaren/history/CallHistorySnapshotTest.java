/*
 * Records two calls in the call repository, only the first with a snapshot file, and then opens
 * the launcher's call history tile with a real touch. It waits for the pictures to load
 * asynchronously and checks that the older call's row shows the decoded snapshot while the newer
 * call's row keeps its placeholder.
 */
package callaren.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.databinding.ProfileItemBinding;
import app.repository.CallarenCallRepository;
import app.res2.IdResIds;
import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.HostApplication;
import ch.dalranex.esmartlive.newui.ui.screenlauncher.ScreenLauncherActivity;
import ch.dalranex.esmartlive.services.EsmartFirebaseMessagingService;

/** The launcher's call history tile: each call's row shows its snapshot, a call without one the placeholder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CallHistorySnapshotTest {

    /**
     * Reads the avatar image's drawable from the given row through the item binding.
     */
    private static Drawable avatar(RecyclerView list, int row) {
        return ProfileItemBinding.bind(list.getChildAt(row)).avatarImage.getDrawable();
    }

    @Test
    public void aRowShowsItsCallsSnapshot() throws Exception {
        String tablet = "00:1a:2b:3c:4d:5e";
        // Stores the tablet as the selected device; the same address goes with each recorded call.
        ESmartLiveApplication.getXmppSharePreferences(RuntimeEnvironment.getApplication()).saveSelectedDevice(tablet);
        // Takes the call repository from a created messaging service instance.
        CallarenCallRepository calls = Robolectric.buildService(EsmartFirebaseMessagingService.class).create().get().mCallarenCallRepository;
        File snapshot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "call-1.jpg");
        // A 64 by 48 solid red picture, saved as JPEG, stands in for the call's snapshot.
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(snapshot)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Runs the repository calls on another thread; get() waits for them and rethrows any
        // failure. Call-1 gets the snapshot, and call-2 is recorded 200 ms later.
        Executors.newSingleThreadExecutor().submit(() -> {
            calls.recordAnsweredByOther("call-1", "Front door", tablet);
            calls.updateSnapshot("call-1", snapshot.toURI().toString());
            Thread.sleep(200);
            calls.recordAnsweredByOther("call-2", "Back door", tablet);
            return null;
        }).get();

        // The launcher gets one button, type 28, at position 0, which is the call history tile.
        ESmartLiveApplication.initScreenLauncher(RuntimeEnvironment.getApplication(), new JSONObject("{\"buttons\":[{\"type\":28,\"pos\":0}]}"));
        ScreenLauncherActivity activity = Robolectric.buildActivity(ScreenLauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View tile = ((RecyclerView) activity.findViewById(IdResIds.recycler_view)).getChildAt(0);
        int[] at = new int[2];
        tile.getLocationInWindow(at);
        // Presses and releases at the tile's centre, dispatched through the root view as a finger
        // would.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            tile.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + tile.getWidth() / 2f, at[1] + tile.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = null;
        // Polls up to 100 times, sleeping 50 ms of real time and moving the clock 50 ms each pass,
        // until the list has two rows and row 1 shows a bitmap.
        for (int i = 0; i < 100 && (list == null || list.getChildCount() < 2 || !(avatar(list, 1) instanceof BitmapDrawable)); i++) {
            Thread.sleep(50);
            // Picasso delivers its batch of loaded pictures 200 ms after the first (on the clock)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Looks the fragment up by tag on every pass, because its view may not exist yet; the
            // list is the last RecyclerView among its children.
            ViewGroup screen = (ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("CallarenHistoryFragment").getView();
            for (int v = 0; screen != null && v < screen.getChildCount(); v++) {
                list = screen.getChildAt(v) instanceof RecyclerView ? (RecyclerView) screen.getChildAt(v) : list;
            }
        }
        assertEquals(2, list.getChildCount());
        // Row 0 is call-2, the later call, which has no snapshot.
        assertFalse("the call without a snapshot keeps the placeholder", avatar(list, 0) instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) avatar(list, 1)).getBitmap();
        assertEquals(64, shown.getWidth());
        // Checks the centre pixel (32, 24) for strong red and little green, which allows for JPEG
        // loss rather than an exact match.
        assertTrue(Color.red(shown.getPixel(32, 24)) > 200 && Color.green(shown.getPixel(32, 24)) < 50);
    }
}
