/*
 * Gives typed access to the four views of the header item layout: title, icon, subtitle and value.
 * bind resolves them by id under the root ConstraintLayout and fails with NullPointerException
 * naming the first missing id. Both inflate overloads create the layout and then call bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res2.IdResIds;
import app.res2.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class HeaderItemBinding {
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView valueView;
    private final ConstraintLayout rootView;

    private HeaderItemBinding(final ConstraintLayout rootView, final TextView titleView, final ImageView iconView, final TextView subtitleView, final TextView valueView) {
        super();
        this.rootView = rootView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }

    /**
     * Lookups run in the order title, icon, subtitle, value and stop at the first null, leaving id
     * set to that view's id for the message. The root must be a ConstraintLayout or the cast
     * throws.
     */
    public static HeaderItemBinding bind(final View rootView) {
        int id;
        final TextView textView;
        if ((textView = (TextView)ViewBindings.findChildViewById(rootView, id = ResourceIds.headerTitle)) != null) {
            final ImageView imageView;
            if ((imageView = (ImageView)ViewBindings.findChildViewById(rootView, id = ResourceIds.itemIcon)) != null) {
                final TextView textView2;
                if ((textView2 = (TextView)ViewBindings.findChildViewById(rootView, id = ResourceIds.headerSubtitle)) != null) {
                    final TextView textView3;
                    if ((textView3 = (TextView)ViewBindings.findChildViewById(rootView, id = ResourceIds.headerValue)) != null) {
                        return new HeaderItemBinding((ConstraintLayout)rootView, textView, imageView, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and no attachment, so the returned root has no parent until the
     * caller adds it.
     */
    public static HeaderItemBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static HeaderItemBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // attachToRoot is always false here; the view is added to viewGroup only when b is true,
        // which then requires a non-null viewGroup.
        final View inflate = layoutInflater.inflate(IdResIds.headerItem, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
