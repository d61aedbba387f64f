/*
 * Abstract base exposing the icon, title, scene list, empty text and action list views of a scenes
 * configuration screen. It also holds the ScenesConfigurationMenuViewModel that setViewModel
 * supplies in mViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.dalranex.esmartlive.newui.ui.scenesconfiguration.ScenesConfigurationMenuViewModel;

public abstract class ScenesConfigurationBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView titleText;
    public final RecyclerView sceneList;
    public final TextView emptyText;
    public final RecyclerView actionList;

    protected ScenesConfigurationMenuViewModel mViewModel;

    /**
     * The two RecyclerViews (sceneList, then actionList) and the two TextViews can be told apart
     * only by position, so callers must keep this order.
     */
    protected ScenesConfigurationBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView iconView, TextView titleText, RecyclerView sceneList,
        TextView emptyText, RecyclerView actionList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleText = titleText;
        this.sceneList = sceneList;
        this.emptyText = emptyText;
        this.actionList = actionList;
    }

    public abstract void setViewModel(ScenesConfigurationMenuViewModel viewModel);
}
