/*
 * Shows a heating valve whose background is the active drawable preloaded at construction, the
 * inactive resource, or nothing, and starts or stops that background's frame animation. setActive
 * must run before updateAnimation, because updateAnimation acts on the background that setActive
 * chose.
 */
package ch.dalranex.esmartlive.newui.gui.anim;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import app.res2.ResourceIdsB;

public class AnimatedTemperatureValveImageView extends AppCompatImageView {

	private AnimationDrawable animation;
	private Drawable activeDrawable;

	private Boolean active;

	public AnimatedTemperatureValveImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		loadDrawable();
	}

	private void loadDrawable() {
		activeDrawable = ContextCompat.getDrawable(getContext(), ResourceIdsB.valve_active);
	}

	public void updateAnimation(boolean started) {
		if (getBackground() instanceof AnimationDrawable) {
			animation = (AnimationDrawable) getBackground();
			// Starts only while both started and active are true. With active null the background
			// is also null, so the instanceof check fails before active would be unboxed.
			if (started && active) {
				animation.start();
			} else {
				animation.stop();
			}
		}
	}

	public void setActive(Boolean active) {
		this.active = active;

		if (active == null) {
			setBackground(null);
		} else if (active) {
			setBackgroundDrawable(activeDrawable);
		} else {
			setBackgroundResource(ResourceIdsB.valve_inactive);
		}
	}
}
