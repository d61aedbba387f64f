/*
 * Abstract base for the scenes configuration binding, holding a ConstraintLayout, a progress bar
 * and a RecyclerView, plus the ScenesConfigurationViewModel set through setViewModel. Subclasses
 * supply each view from their own mapped array, so rootLayout need not be the binding's root view.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.dalranex.esmartlive.newui.ui.scenesconfiguration.ScenesConfigurationViewModel;

public abstract class ScenesBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    protected ScenesConfigurationViewModel viewModel;

    protected ScenesBinding(final Object bindingComponent, final View root, final int localFieldCount, final ConstraintLayout rootLayout, final ProgressBar progressBar, final RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(final ScenesConfigurationViewModel p0);
}
