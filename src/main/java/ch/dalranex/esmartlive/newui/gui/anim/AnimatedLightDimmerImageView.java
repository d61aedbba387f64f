/*
 * Draws a dimmer lamp from an SVG and fills its lamp and background paths to the same fraction of
 * the current level. Nothing changes while either path is missing.
 */
package ch.dalranex.esmartlive.newui.gui.anim;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.res2.ResourceIdsB;

import app.ui.attrs.SvgDrawable;
import app.ui.attrs.SvgDrawableLoader;

public class AnimatedLightDimmerImageView extends AppCompatImageView {

    private SvgDrawable.SvgPath lampPath;
    private SvgDrawable.SvgPath backgroundPath;

    public AnimatedLightDimmerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadPaths();

    }

    private void loadPaths() {
        SvgDrawableLoader svgLoader = new SvgDrawableLoader(getContext(), ResourceIdsB.light_dimmer_animation, this);

        lampPath = svgLoader.findPath("lamp_path");
        backgroundPath = svgLoader.findPath("background_path");
    }

    public void setLevel(int level, int lightMin, int lightMax) {
        if (lampPath != null && backgroundPath != null) {
            // The fraction is taken against lightMax alone and then clamped: with min 10 and max
            // 100, level 50 gives 0.5, level 8 gives 0 and level 120 gives 1.
            float fill = (float) level / lightMax;
            if (level <= lightMin) {
                fill = 0;
            }
            if (level >= lightMax) {
                fill = 1;
            }

            lampPath.setFill(fill);
            backgroundPath.setFill(fill);
            invalidate();
        }
    }
}
