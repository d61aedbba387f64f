/*
 * Holds five final view references, each set once by the constructor from views a subclass has
 * already looked up. It also holds a protected NotificationsViewModel field that subclasses fill
 * in their setViewModel implementations.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import notifications.NotificationsViewModel;

public abstract class ListScreenBinding extends ViewDataBinding {
    public final TextView emptyText;
    public final FrameLayout containerFrame;
    public final ConstraintLayout contentLayout;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    protected NotificationsViewModel viewModel;

    protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView emptyText
        , FrameLayout containerFrame
        , ConstraintLayout contentLayout
        , RecyclerView recyclerView
        , ProgressBar progressBar
    ) {
        // The base ViewDataBinding receives the root view and the number of observable fields the
        // subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
        this.containerFrame = containerFrame;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(NotificationsViewModel viewModel);
}
