/*
 * Shared base for a list layout. It stores final references to the layout's views and keeps a
 * BaseListFragment and a DeviceViewModel for a subclass to bind. DetailListBinding extends it,
 * passing the views from its mapBindings array and implementing both setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.dalranex.esmartlive.newui.ui.common.BaseListFragment;

import viewmodel.DeviceViewModel;

public abstract class ListLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final View overlayView;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Both models start null and are assigned through the abstract setters; DetailListBinding
     * reads uiModel when a click arrives and viewModel while binding.
     */
    @Nullable
    protected BaseListFragment uiModel;
    @Nullable
    protected DeviceViewModel viewModel;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The parameter order, avatar image first and root layout last, must match the casts a
     * subclass makes from its bindings array; _localFieldCount sets how many observed fields
     * ViewDataBinding tracks.
     */
    protected ListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarImage
        , Guideline guideline
        , RecyclerView recyclerView
        , ConstraintLayout contentLayout
        , View overlayView
        , ProgressBar progressBar
        , ConstraintLayout rootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.guideline = guideline;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.overlayView = overlayView;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
    }
    public abstract void setUiModel(@Nullable BaseListFragment UiModel);
    public abstract void setViewModel(@Nullable DeviceViewModel ViewModel);
}
