/*
 * Shows a blinds animation from an SVG resource. The constructor loads the SVG into this view and
 * keeps handles to the blinds group, whose rotation is capped at 40, and to the ring path. The
 * setters change those handles and redraw, and do nothing when their element was not found in the
 * SVG.
 */
package ch.dalranex.esmartlive.newui.gui.anim;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import app.res2.RawResIds;
import app.res2.ResourceIdsB;

import app.ui.attrs.SvgDrawable;
import app.ui.attrs.SvgDrawableLoader;

public class AnimatedBlindsImageView extends AppCompatImageView {

	private SvgDrawable.SvgGroup blindsGroup;
	private SvgDrawable.SvgPath ringPath;

	public AnimatedBlindsImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		loadAnimation();
	}

	private void loadAnimation() {
		SvgDrawableLoader svgLoader = new SvgDrawableLoader(getContext(), ResourceIdsB.blinds_animation, this);
		blindsGroup = svgLoader.findGroup("blinds_lines_group");
		if (blindsGroup != null) {
			blindsGroup.setMaxRotation(40);
		}
		ringPath = svgLoader.findPath("ring");
	}

	public void setProgress(int level, int maxLevel) {
		if (blindsGroup != null) {
			// Float division gives a fraction, so level 3 of 6 gives 0.5; a maxLevel of zero gives
			// infinity or NaN, not an exception.
			blindsGroup.setProgress((float) level / maxLevel);
			invalidate();
		}
	}

	public void setRingHighlight(boolean highlightRing) {
		if (ringPath != null) {
			int ringColor = highlightRing
					? ResourcesCompat.getColor(getContext().getResources(), RawResIds.ring_highlight, null)
					: ResourcesCompat.getColor(getContext().getResources(), RawResIds.ring_default, null);

			ringPath.setColor(ringColor);
			invalidate();
		}
	}
}
