/*
 * Shows a fan image that switches between a running resource, set on construction, and a stopped
 * one.
 */
package ch.dalranex.esmartlive.newui.gui.anim;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.res2.ResourceIdsB;

public class AnimatedFanImageView extends AppCompatImageView {

	public AnimatedFanImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initImage();
	}

	private void initImage() {
		setImageResource(ResourceIdsB.fan_animation);
		getDrawable();
	}

	/**
	 * true shows the stopped image and false brings back the running one.
	 */
	public void setStopped(boolean mode) {
		if (mode) {
			setImageResource(ResourceIdsB.fan_stopped);
		} else {
			setImageResource(ResourceIdsB.fan_animation);
		}

	}
}
