/*
 * Abstract base for the help screen bindings, holding the icon, title, guideline and description
 * views plus the activity that subclasses store in setActivity. Subclasses pass in the views found
 * in their own layout, and the guideline argument may be null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ch.dalranex.esmartlive.newui.ui.help.NewHelpActivity;

public abstract class HelpBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView titleView;
    public final Guideline guideline;
    public final TextView descriptionView;
    protected NewHelpActivity activity;

    protected HelpBinding(final Object bindingComponent, final View root, final int localFieldCount, final TextView titleView, final ImageView iconView, final Guideline guideline, final TextView descriptionView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.guideline = guideline;
        this.descriptionView = descriptionView;
    }

    public abstract void setActivity(final NewHelpActivity p0);
}
