/*
 * Wraps the icon item layout: a ConstraintLayout root with one required ImageView. inflate builds
 * the layout and attaches it to viewGroup only when b is true, then calls bind. bind looks up the
 * image and throws NullPointerException with its resource name if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res2.IdResIds;
import app.res2.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class IconItemBinding {
    public final ImageView iconView;
    private final ConstraintLayout rootView;

    private IconItemBinding(final ConstraintLayout rootView, final ImageView iconView) {
        super();
        this.rootView = rootView;
        this.iconView = iconView;
    }

    public static IconItemBinding bind(final View rootView) {
        final int id;
        final ImageView imageView;
        if ((imageView = (ImageView)ViewBindings.findChildViewById(rootView, id = ResourceIds.iconItemImage)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast requires the bound view to be a ConstraintLayout; any other root type throws
        // ClassCastException.
        return new IconItemBinding((ConstraintLayout)rootView, imageView);
    }

    /**
     * Inflated with attachToRoot false so that viewGroup can supply layout parameters; a true b
     * then requires a non-null viewGroup.
     */
    public static IconItemBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(IdResIds.iconItem, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
