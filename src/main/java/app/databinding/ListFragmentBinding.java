/*
 * Abstract base exposing the emptyText, listView, containerLayout, rootLayout and loadingBar views
 * of a news list screen. It also holds, in mModel, the NewsFeedViewModel that subclasses read when
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.news.NewsFeedViewModel;

public abstract class ListFragmentBinding extends ViewDataBinding {
    public final TextView emptyText;
    public final RecyclerView listView;
    public final FrameLayout containerLayout;
    public final ConstraintLayout rootLayout;
    public final ProgressBar loadingBar;

    /**
     * Subclasses assign it through setModel and check it for null before reading it.
     */
    protected NewsFeedViewModel mModel;

    protected ListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView emptyText, RecyclerView listView, FrameLayout containerLayout,
        ConstraintLayout rootLayout, ProgressBar loadingBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
        this.listView = listView;
        this.containerLayout = containerLayout;
        this.rootLayout = rootLayout;
        this.loadingBar = loadingBar;
    }

    /**
     * Implementations store the model and schedule a rebind so that the views reflect its current
     * state.
     */
    public abstract void setModel(NewsFeedViewModel model);
}
