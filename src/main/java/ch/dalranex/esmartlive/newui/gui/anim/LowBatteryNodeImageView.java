/*
 * Shows a low-battery icon that blinks by animating its own alpha, or hides it and stops the
 * blink.
 */
package ch.dalranex.esmartlive.newui.gui.anim;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.res2.ResourceIdsB;

public class LowBatteryNodeImageView extends AppCompatImageView {

    private ObjectAnimator blinkAnimator;

    public LowBatteryNodeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        blinkAnimator = getNodeLowBatteryObjectAnimator();
        setImageResource(ResourceIdsB.low_battery_node);
    }

    private ObjectAnimator getNodeLowBatteryObjectAnimator() {
        // Fades alpha from 0 to 1 over 600 ms and back again, forever, so one full blink takes
        // 1200 ms; the animator is built once per view and targets this view.
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        oa1.setDuration(600);
        oa1.setRepeatMode(ValueAnimator.REVERSE);
        oa1.setRepeatCount(ValueAnimator.INFINITE);
        return oa1;
    }

    /**
     * false shows the icon and starts the blink. true hides it with GONE and cancels the
     * animator.
     */
    public void setBatteryLow(boolean visible) {
        setVisibility(visible ? View.GONE : View.VISIBLE);
        if (!visible) {
            blinkAnimator.start();
        } else {
            // Cancelling leaves alpha at whatever value it had reached; the view is GONE at that
            // point, and the next start begins again from 0.
            blinkAnimator.cancel();
        }
    }
}
