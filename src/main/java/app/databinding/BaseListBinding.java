/*
 * Abstract data-binding base for a list screen with header, footer and subtitle TextViews, a
 * RecyclerView and a content ConstraintLayout. The constructor passes the binding component, root
 * and observable-field count up to ViewDataBinding and keeps the five views in final fields.
 * ListBinding supplies them from its layout and implements setViewModel, which stores the
 * CommandsViewModel that its executeBindings later reads.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.objectives.CommandsViewModel;

public abstract class BaseListBinding extends ViewDataBinding {
    public final TextView headerText;
    public final TextView footerText;
    public final RecyclerView recyclerView;
    public final TextView subtitleText;
    public final ConstraintLayout contentLayout;

    // variables
    protected CommandsViewModel viewModel;

    protected BaseListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView headerText
        , TextView footerText
        , RecyclerView recyclerView
        , TextView subtitleText
        , ConstraintLayout contentLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.footerText = footerText;
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
    }

    public abstract void setViewModel(CommandsViewModel viewModel);

}
