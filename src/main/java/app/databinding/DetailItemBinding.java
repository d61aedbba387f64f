/*
 * Holds typed references to the views of the detail item layout, so callers read fields instead of
 * searching the view tree. inflate creates the layout and hands it to bind, which looks up each
 * required child by id. The binding is built only when all seven children are present; a missing
 * child raises NullPointerException naming that id. getRoot returns the layout's root
 * ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res2.IdResIds;
import app.res2.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class DetailItemBinding {
    public final ImageView arrowView;
    public final LinearLayout detailsLayout;
    public final ImageView iconView;
    public final TextView statusView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView valueView;
    /**
     * The view passed to bind, cast to ConstraintLayout; it is private and read through getRoot.
     */
    private final ConstraintLayout rootView;

    private DetailItemBinding(final ConstraintLayout rootView, final TextView titleView, final ImageView iconView, final TextView subtitleView, final LinearLayout detailsLayout, final TextView valueView, final TextView statusView, final ImageView arrowView) {
        super();
        this.rootView = rootView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.detailsLayout = detailsLayout;
        this.valueView = valueView;
        this.statusView = statusView;
        this.arrowView = arrowView;
    }

    /**
     * Precondition: rootView must be a ConstraintLayout containing every required id, or the final
     * cast throws ClassCastException. Each lookup assigns id before testing, so when one fails the
     * nested ifs fall through with id still holding the missing view's id. For example, if
     * detailValue is absent, the title, icon, subtitle and layout lookups succeed and the
     * exception names detailValue.
     */
    public static DetailItemBinding bind(final View rootView) {
        int id;
        final TextView textView;
        if ((textView = (TextView)ViewBindings.findChildViewById(rootView, id = ResourceIds.detailTitle)) != null) {
            final ImageView imageView;
            if ((imageView = (ImageView)ViewBindings.findChildViewById(rootView, id = ResourceIds.itemIcon)) != null) {
                final TextView textView2;
                if ((textView2 = (TextView)ViewBindings.findChildViewById(rootView, id = ResourceIds.detailSubtitle)) != null) {
                    final LinearLayout linearLayout;
                    if ((linearLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id = ResourceIds.detailsLayout)) != null) {
                        final TextView textView3;
                        if ((textView3 = (TextView)ViewBindings.findChildViewById(rootView, id = ResourceIds.detailValue)) != null) {
                            final TextView textView4;
                            if ((textView4 = (TextView)ViewBindings.findChildViewById(rootView, id = ResourceIds.detailStatus)) != null) {
                                final ImageView imageView2;
                                if ((imageView2 = (ImageView)ViewBindings.findChildViewById(rootView, id = ResourceIds.detailArrow)) != null) {
                                    return new DetailItemBinding((ConstraintLayout)rootView, textView, imageView, textView2, linearLayout, textView3, textView4, imageView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static DetailItemBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // Inflating against viewGroup without attaching lets the parent supply layout parameters.
        // Attachment happens below only when b is true, and then viewGroup must not be null.
        final View inflate = layoutInflater.inflate(IdResIds.detailItem, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
