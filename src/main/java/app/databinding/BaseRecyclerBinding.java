/*
 * Abstract data-binding base exposing a RecyclerView and a content ConstraintLayout as final
 * fields, filled by the constructor after ViewDataBinding receives the binding component, root and
 * observable-field count; subclasses implement setViewModel to hold the CommandsViewModel in the
 * protected field.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.objectives.CommandsViewModel;

public abstract class BaseRecyclerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final ConstraintLayout contentLayout;

    // variables
    protected CommandsViewModel viewModel;

    protected BaseRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , ConstraintLayout contentLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
    }

    public abstract void setViewModel(CommandsViewModel viewModel);

}
