/*
 * Splash screen that waits up to 1200 ms on a background thread, then opens the routing screen,
 * finishes itself and plays an exit animation on the UI thread. A touch-down or onDestroy wakes
 * the waiting thread early through notifyAll on the shared lock. The volatile destroyed flag then
 * stops a destroyed screen from routing on.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.dalranex.esmartlive.ESmartLiveApplication;

import app.bindings.Navigator;
import res.Anims;
import res.Ids;
import res.Layouts;

public class NewIntroActivity extends HiltNewIntroActivityBase {

    private static int splashDelayMs = 1200;
    private final Object lock = new Object();
    private volatile boolean destroyed;

    @Override
    public String getScreenName() {
        return "IntroScreen";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_intro);

        new Thread() {
            public void run() {
                try {
                    synchronized (lock) {
                        // wait releases the lock while sleeping, which lets onTouchEvent and
                        // onDestroy take it to call notifyAll; an interrupt or a spurious wakeup
                        // also ends the delay early.
                        lock.wait(splashDelayMs);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A screen that is already destroyed does not route on.
                if (destroyed) {
                    return;
                }
                Navigator.openRoutingScreen(NewIntroActivity.this);
                finish();
                // The exit animation runs after finish has been called and is posted to the UI
                // thread, because view work cannot run on this background thread.
                playExitAnimationOnUiThread();
            }
        }.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Demo mode is switched off every time the splash screen resumes.
        ESmartLiveApplication.getDemoMode().setExecuteDemoMode(false);
    }

    @Override
    protected void onDestroy() {
        // The flag is set before notifying, so the woken thread sees it and returns without
        // routing.
        destroyed = true;
        synchronized (lock) {
            lock.notifyAll();
        }
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            synchronized (lock) {
                lock.notifyAll();
            }
        }
        // Every touch is consumed, but only ACTION_DOWN shortens the delay.
        return true;
    }

    private void playExitAnimationOnUiThread() {
        runOnUiThread(() -> playExitAnimation());
    }

    private void playExitAnimation() {
        Animation anim = AnimationUtils.loadAnimation(this, Anims.intro_exit);
        anim.reset();
        ConstraintLayout introLayout = findViewById(Ids.intro_layout);
        introLayout.clearAnimation();
        introLayout.startAnimation(anim);
    }
}
