/*
 * Shows or hides a RecyclerView according to the hasMultiple LiveData of a
 * GroupSelectionViewModel. setViewModel marks bit 2, a change of the observed LiveData marks bit 1
 * through onFieldChange, and markDirty sets bit 4 for the first bind. executeBindings runs its
 * single read and update whenever any of these bits (mask 7) is set.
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

public class DeviceListBinding extends BaseControllerBinding {
    /**
     * Null: no view is located by id alone; the two mapped slots are the root and the recycler.
     */
    private static final SparseIntArray VIEW_IDS = null;
    /**
     * Starts at -1, then markDirty in the constructor sets it to 4.
     */
    private long dirtyFlags = -1L;

    public DeviceListBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, VIEW_IDS));
    }

    /**
     * Local field 0 is the hasMultiple LiveData; only field id 0 marks bit 1.
     */
    private boolean onChangeData(LiveData data, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the model and sets bit 2; the next pass moves the field 0 registration to the new
     * model's LiveData.
     */
    @Override
    public void setViewModel(GroupSelectionViewModel groupSelectionViewModel) {
        this.viewModel = groupSelectionViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Replaces the pending bits with 4, which mask 7 contains, so the first pass reads the flag.
     */
    public void markDirty() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GroupSelectionViewModel groupSelectionViewModel = this.viewModel;
        // Mask 7 covers all three bits, so any of them causes the read and the update.
        long j = dirtyFlags & 7L;
        boolean z = false;
        if (j != 0) {
            LiveData data;
            if (groupSelectionViewModel != null) {
                data = groupSelectionViewModel.getHasMultiple();
            } else {
                data = null;
            }
            // With no model, null is registered and z stays false, which the recycler then
            // receives.
            updateLiveDataRegistration(0, data);
            z = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
        }
        // z keeps its false default when j is zero, but the update is skipped in that case.
        if (j != 0) {
            RssBindings.setVisibleOrGone(recyclerView, z);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object observable, int i2) {
        // Only local field 0 exists; any other index returns false.
        if (i != 0) {
            return false;
        }
        return onChangeData((LiveData) observable, i2);
    }

    private DeviceListBinding(DataBindingComponent component, View view, Object[] bindings) {
        // One local field, the hasMultiple LiveData; slot 0 is the root layout and slot 1 the
        // recycler.
        super(component, view, 1, (ConstraintLayout) bindings[0], (RecyclerView) bindings[1]);
        contentLayout.setTag(null);
        recyclerView.setTag(null);
        setRootTag(view);
        markDirty();
    }
}
