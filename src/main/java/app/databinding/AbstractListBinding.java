package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.nodes.GroupSelectionViewModel;

/**
 * Base class for the list binding.
 */
public abstract class AbstractListBinding extends ViewDataBinding {
  public final RecyclerView list;
  public final ConstraintLayout rootLayout;
  /**
   * Assigned only through setViewModel in a subclass and null until then, so rebinding must handle a
   * null model.
   */
  protected GroupSelectionViewModel data;

  protected AbstractListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.list = list;
  }

  public abstract void setViewModel(GroupSelectionViewModel data);
}
