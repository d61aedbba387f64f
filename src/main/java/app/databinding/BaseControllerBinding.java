/*
 * Abstract data-binding base for a layout with a content ConstraintLayout and a RecyclerView. The
 * constructor hands the binding component, root view and observable-field count to ViewDataBinding
 * and keeps both views, while each subclass decides in setViewModel what storing the
 * GroupSelectionViewModel triggers.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.nodes.GroupSelectionViewModel;

public abstract class BaseControllerBinding extends ViewDataBinding {
    public final ConstraintLayout contentLayout;
    public final RecyclerView recyclerView;

    // variables
    protected GroupSelectionViewModel viewModel;

    protected BaseControllerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout contentLayout
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(GroupSelectionViewModel viewModel);

}
