package ch.dalranex.esmartlive;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** A finger's tap: ACTION_DOWN and ACTION_UP at the centre of a view that has a size, dispatched to its window. */
public final class Touch {
    private Touch() {
    }

    public static void tap(View view) {
        tap(view, 0.5f);
    }

    /** A tap at the view's horizontal centre, fromTop of its height down. */
    public static void tap(View view, float fromTop) {
        assertTrue("no size: " + view, view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() * fromTop;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
