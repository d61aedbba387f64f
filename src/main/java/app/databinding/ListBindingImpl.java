/*
 * Keeps the list's visibility in step with the view model's hasSelection LiveData. setViewModel,
 * markDirty and LiveData change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings then clears the flags under the same lock, re-subscribes to the current LiveData
 * and passes its value to the RecyclerView.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.RssBindings;
import app.nodes.GroupSelectionViewModel;

/**
 * List binding implementation.
 */
public class ListBindingImpl extends AbstractListBinding {

  // Local field id of the observed LiveData.
  private static final int FIELD_DATA = 0;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = null;
  }

  // Bit 0: observed LiveData changed, bit 1: data variable set, bit 2: full rebind.
  private long mDirtyFlags = -1L;

  public ListBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    // mapBindings collects two views. The private constructor makes index 0 rootLayout and index 1
    // list.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, null, sViewsWithIds));
  }

  private ListBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object _boundComponent[]) {
    super(_bindingComponent, _root, 1, (ConstraintLayout) _boundComponent[0],
          (RecyclerView) _boundComponent[1]);
    this.rootLayout.setTag(null);
    this.list.setTag(null);
    setRootTag(_root);
    // Sets only the full-rebind bit, so the first executeBindings pass reads the model even before
    // setViewModel is called.
    markDirty();
  }

  private boolean onChangeData(LiveData<Boolean> data, int fieldId) {
    if (FIELD_DATA == fieldId) {
      synchronized(this) {
        // Reached through onFieldChange when the observed LiveData emits. Returning true makes the
        // base class schedule a rebind.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(GroupSelectionViewModel data) {
    this.data = data;

    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }

    // notify that the data variable changed
    notifyPropertyChanged(8);

    super.requestRebind();
  }

  public void markDirty() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long _dirtyFlagsLocal;
    synchronized(this) {
      _dirtyFlagsLocal = mDirtyFlags;
      // Flags are copied and zeroed under the lock, so a change arriving during this pass sets new
      // bits and triggers another pass.
      mDirtyFlags = 0L;
    }
    GroupSelectionViewModel _data = this.data;
    boolean safeUnboxAndDataData = false;
    Boolean dataDataGetValue = null;

    long dirtyFlagsView = _dirtyFlagsLocal & 0x7L;
    LiveData<Boolean> dataData = null;
    if (dirtyFlagsView != 0) {
      // With a null model the registration is cleared and the value stays null. safeUnbox turns a
      // null Boolean into false, so setVisibleOrGone then receives false.
      dataData = _data == null ? null : _data.getHasSelection();
      updateLiveDataRegistration(FIELD_DATA, dataData);
      dataDataGetValue = dataData == null ? null : dataData.getValue();
      safeUnboxAndDataData = ViewDataBinding.safeUnbox(dataDataGetValue);
    }

    if (dirtyFlagsView != 0) {
      RssBindings.setVisibleOrGone(this.list, safeUnboxAndDataData);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int regionId, Object object, int fieldId) {
    switch (regionId) {
      case FIELD_DATA:
        return onChangeData((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

}
