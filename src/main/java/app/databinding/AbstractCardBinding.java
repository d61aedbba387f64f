/*
 * Declares the view references and model slot shared by card layout bindings. The constructor
 * receives the icon, root layout and title views already located and passes the remaining
 * arguments to ViewDataBinding. Subclasses decide how setViewModel stores the
 * GroupSelectionViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.nodes.GroupSelectionViewModel;

/**
 * Base class for the card binding.
 */
public abstract class AbstractCardBinding extends ViewDataBinding {
  public final ImageView iconView;
  public final ConstraintLayout rootLayout;
  public final TextView titleView;
  protected GroupSelectionViewModel viewModel;

  protected AbstractCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, ConstraintLayout rootLayout, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
  }

  public abstract void setViewModel(GroupSelectionViewModel state);
}
