/*
 * Gradient drawable filling bottom to top with the given colors; mutate logs an error and returns
 * this same instance.
 */
package ch.dalranex.esmartlive.oldui.gui.graph;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;

public class BarDrawable extends GradientDrawable
{

    BarDrawable(int [] colors)
    {
        super(Orientation.BOTTOM_TOP, colors);
    }

    @Override
    public Drawable mutate()
    {
        Log.e("BarDrawable", "call mutate!");
        return this;
    }

}
