/*
 * Binds a commands layout with a progress bar to a GroupSelectionViewModel and an
 * IndividualCommandsViewModel, driving the visibility of two views from two Boolean LiveData
 * values. The setters mark bits 4 and 8 and request a rebind, LiveData callbacks mark bits 1
 * (loading, field 0) and 2 (multiple selection, field 1), and markDirty sets 16 for the first
 * bind. executeBindings clears the bits and refreshes commandsLayout under mask 22 and progressBar
 * under mask 25.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.nodes.GroupSelectionViewModel;
import app.res2.ResourceIds;
import app.bindings.RssBindings;
import ch.dalranex.esmartlive.newui.ui.individualcommands.IndividualCommandsViewModel;

public class CommandsProgressBinding extends IndividualCommandsBaseBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts at -1, then markDirty in the constructor sets it to 16.
     */
    private long dirtyFlags = -1L;

    static {
        // Slot 3 is the image and slot 4 the recycler, both located only by id.
        VIEW_IDS.put(ResourceIds.commandsImage, 3);
        VIEW_IDS.put(ResourceIds.commandsRecycler, 4);
    }

    public CommandsProgressBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, VIEW_IDS));
    }

    /**
     * Local field 1, the hasMultiple LiveData, marks bit 2 when field id is 0.
     */
    private boolean onChangeStateValue(LiveData data, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0, the isLoading LiveData, marks bit 1 when field id is 0.
     */
    private boolean onChangeEnabled(LiveData data, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 appears only in mask 22, so a new group model refreshes only commandsLayout, after
     * re-registering field 1 on the new model's LiveData.
     */
    @Override
    public void setViewModel(GroupSelectionViewModel groupSelectionViewModel) {
        this.dataModel = groupSelectionViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Bit 8 appears only in mask 25, so a new commands model refreshes only progressBar.
     */
    @Override
    public void setCommandsViewModel(IndividualCommandsViewModel individualCommandsViewModel) {
        this.individualCommandsViewModel = individualCommandsViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * 16 is in both masks, so the first pass reads and registers both LiveData values.
     */
    public void markDirty() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        LiveData liveData;
        long j;
        synchronized (this) {
            // Reading and zeroing under the lock keeps changes that arrive mid-pass for a later
            // pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GroupSelectionViewModel groupSelectionViewModel = this.dataModel;
        IndividualCommandsViewModel individualCommandsViewModel = this.individualCommandsViewModel;
        // Bits of the view model, its multiple-selection flag and the initial bind.
        long j2 = j & 22L;
        LiveData liveData2 = null;
        // z is the loading flag; it stays false when j4 is zero, but then the progress bar is
        // skipped.
        boolean z = false;
        boolean hasMultiple;
        if (j2 != 0) {
            if (groupSelectionViewModel != null) {
                liveData2 = groupSelectionViewModel.getHasMultiple();
            }
            // A missing group model registers null, and hasMultiple becomes false for
            // commandsLayout.
            updateLiveDataRegistration(1, liveData2);
            hasMultiple = ViewDataBinding.safeUnbox(liveData2 != null ? (Boolean) liveData2.getValue() : null);
        } else {
            hasMultiple = false;
        }
        // Bits of the commands view model, its loading flag and the initial bind.
        long j4 = j & 25L;
        if (j4 != 0) {
            if (individualCommandsViewModel != null) {
                liveData = individualCommandsViewModel.isLoading();
            } else {
                liveData = null;
            }
            updateLiveDataRegistration(0, liveData);
            // Example: the multiple-selection LiveData changes, so bit 2 is set and j is 2; j & 22
            // is 2 and j & 25 is 0, so only commandsLayout is updated.
            z = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
        }
        if (j2 != 0) {
            RssBindings.setVisibleOrGone(this.commandsLayout, hasMultiple);
        }
        if (j4 != 0) {
            RssBindings.setVisibleOrGone(this.progressBar, z);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Index 0 maps to the loading flag and index 1 to the multiple-selection flag; other
        // indexes return false.
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            return onChangeStateValue((LiveData) obj, i2);
        }
        return onChangeEnabled((LiveData) obj, i2);
    }

    private CommandsProgressBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slots: 0 secondaryLayout (the root), 1 commandsLayout, 2 progressBar, 3 image and 4
        // recycler. guideline and iconView are passed as null, and two LiveData fields are
        // observed.
        super(component, view, 2, (ConstraintLayout) bindings[1], null, (ConstraintLayout) bindings[0], (ImageView) bindings[3], (RecyclerView) bindings[4], null, (ProgressBar) bindings[2]);
        this.commandsLayout.setTag(null);
        this.secondaryLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(view);
        markDirty();
    }
}
