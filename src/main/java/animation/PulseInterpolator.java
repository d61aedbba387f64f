package animation;

import android.view.animation.Interpolator;

/**
 * Eases in and out of each half of a pulse, so the scale slows down at both ends before the
 * animation reverses.
 */
public class PulseInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return (float) ((1 - Math.cos(Math.PI * input)) / 2);
    }
}
