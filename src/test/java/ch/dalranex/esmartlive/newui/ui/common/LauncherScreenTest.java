/*
 * Boots the app as its manifest declares and captures the launcher screen to files. It then
 * touches the screen once and checks three things: the routing activity is started, the intro view
 * gets its exit animation, and the launcher finishes. Both waits poll with short sleeps, because
 * the start and the animation happen after the touch returns.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import java.io.PrintWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.newui.ui.screenlauncher.RoutingScreenLauncherActivity;
import res.Ids;

/**
 * Starts the app as its host does: the manifest's Application, then the manifest's launcher activity created,
 * started and resumed. Writes what the launcher screen shows to target/launcher-screen (texts.txt, window.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherScreenTest {

    @Test
    public void launcherShowsTheIntroAndRoutesOnAtTheFirstTouch() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ESmartLiveApplication);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class name comes from the resolved launch intent, so asSubclass fails the test if
        // the manifest's launcher is not an Activity.
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        View intro = activity.findViewById(Ids.intro_layout);
        assertNotNull(intro);
        // The capture is taken before the touch, so it shows the intro as first displayed.
        writeScreen(activity);

        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (1, 1) is enough to route on; no ACTION_UP follows.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Intent next = null;
        // Polls up to 100 times at 50 ms, about 5 s, for the started activity to be recorded.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(RoutingScreenLauncherActivity.class.getName(), next.getComponent().getClassName());
        // the exit animation is posted to the UI thread
        for (int i = 0; i < 100 && shadowOf(intro).getAnimations().isEmpty(); i++) {
            // Each pass idles the main looper so the posted animation can start, up to 100 × 20
            // ms, about 2 s.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, shadowOf(intro).getAnimations().size());
        assertTrue(activity.isFinishing());
    }

    private static void writeScreen(Activity activity) throws Exception {
        // The path is relative to the working directory, and the result of mkdirs is not checked,
        // so an existing directory is reused.
        File dir = new File("target/launcher-screen");
        dir.mkdirs();
        View window = activity.getWindow().getDecorView();
        try (PrintWriter texts = new PrintWriter(new File(dir, "texts.txt"), "UTF-8")) {
            // The first line names the activity and the decor view's size in pixels.
            texts.println(activity.getClass().getName() + ", window " + window.getWidth() + "x" + window.getHeight());
            writeTexts(window, texts);
        }
        // createBitmap rejects a zero width or height, so setup must already have laid out the
        // decor view.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(dir, "window.png"))) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    /**
     * Walks the tree depth first and prints every visible TextView, including subclasses such as
     * Button, that has text. A view that is invisible or gone ends the walk for its whole subtree.
     */
    public static void writeTexts(View view, PrintWriter out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                writeTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
