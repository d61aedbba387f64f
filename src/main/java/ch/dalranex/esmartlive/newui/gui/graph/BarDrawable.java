/*
 * A vertical gradient bar with colours from bottom to top. mutate logs and returns this same
 * instance, so colour changes never act on a separate copy.
 */
package ch.dalranex.esmartlive.newui.gui.graph;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;

public class BarDrawable extends GradientDrawable {
	BarDrawable(int[] colours) {
		super(Orientation.BOTTOM_TOP, colours);
	}

	@Override
	public Drawable mutate() {
		Log.e("BarDrawable", "call mutate!");
		return this;
	}

}
