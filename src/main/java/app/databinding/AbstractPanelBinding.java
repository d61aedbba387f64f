/*
 * Holds the panel layout's root layout, title text view and RecyclerView as final references fixed
 * at construction. It also has a PublicTransportViewModel2 slot that stays null until a subclass's
 * setState assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.scenes.PublicTransportViewModel2;

/**
 * Base class for the panel binding.
 */
public abstract class AbstractPanelBinding extends ViewDataBinding {
  public final RecyclerView list;
  public final ConstraintLayout rootLayout;
  public final TextView titleView;
  protected PublicTransportViewModel2 state;

  protected AbstractPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView titleView, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.list = list;
  }

  public abstract void setState(PublicTransportViewModel2 state);
}
