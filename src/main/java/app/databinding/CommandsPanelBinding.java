/*
 * Binds a commands panel to a GroupSelectionViewModel and an IndividualCommandsViewModel, showing
 * or hiding two views from two observed Boolean LiveData values. Each setter stores its model,
 * sets a dirty bit and requests a rebind, and LiveData callbacks set their own bits through
 * onFieldChange. executeBindings takes and clears the bits and updates only the views they affect.
 * The bits are 1 for the loading flag (field 0), 2 for the multiple-selection flag (field 1), 4
 * for a new group model, 8 for a new commands model and 16 for the first bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.nodes.GroupSelectionViewModel;
import app.res2.ResourceIds;
import ch.dalranex.esmartlive.newui.ui.individualcommands.IndividualCommandsViewModel;
import app.bindings.RssBindings;

public class CommandsPanelBinding extends IndividualCommandsBaseBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts at -1, then markDirty in the constructor sets it to 16.
     */
    private long dirtyFlags = -1L;

    static {
        // Slots 3 to 5 are the views located only by id: the recycler, the icon and the guideline.
        VIEW_IDS.put(ResourceIds.commandsRecycler, 3);
        VIEW_IDS.put(ResourceIds.commandsIcon, 4);
        VIEW_IDS.put(ResourceIds.commandsGuideline, 5);
    }

    public CommandsPanelBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, VIEW_IDS));
    }

    /**
     * Local field 1, the getHasMultiple LiveData, marks bit 2; only field id 0 counts.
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
     * Local field 0, the isLoading LiveData of the commands view model, marks bit 1.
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
     * Bit 4 belongs only to mask 22, so a new group model makes the next pass re-register field 1
     * on its hasMultiple LiveData and refresh commandsLayout.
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
     * Bit 8 belongs only to mask 25, so a new commands model only re-reads the loading flag and
     * updates the progress bar.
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
     * Replaces the pending bits with 16, which both masks contain, so the first pass reads both
     * values.
     */
    public void markDirty() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        // Snapshot and reset happen under the lock, so a change that arrives during the pass
        // schedules another one.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GroupSelectionViewModel groupSelectionViewModel = this.dataModel;
        IndividualCommandsViewModel individualCommandsViewModel = this.individualCommandsViewModel;
        // Bits of the view model, its multiple-selection flag and the initial bind.
        long j2 = j & 22L;
        // z holds the loading flag; it stays false when j4 is zero, but the progress bar is not
        // touched then.
        boolean z = false;
        boolean hasMultiple;
        if (j2 != 0) {
            LiveData liveData = null;
            if (groupSelectionViewModel != null) {
                liveData = groupSelectionViewModel.getHasMultiple();
            }
            // With no group model, null is registered and hasMultiple is false, which is what
            // commandsLayout receives.
            updateLiveDataRegistration(1, liveData);
            hasMultiple = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
        } else {
            hasMultiple = false;
        }
        // Bits of the commands view model, its loading flag and the initial bind.
        long j4 = j & 25L;
        if (j4 != 0) {
            LiveData liveData = null;
            if (individualCommandsViewModel != null) {
                liveData = individualCommandsViewModel.isLoading();
            }
            updateLiveDataRegistration(0, liveData);
            // Example: the loading LiveData posts true, so onFieldChange(0, …, 0) sets bit 1; j is
            // 1, j & 22 is 0 and j & 25 is 1, so only the progress bar is updated, with true.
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
        // Index 0 is the loading flag and index 1 the multiple-selection flag; any other index
        // returns false without marking a bit.
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            return onChangeStateValue((LiveData) obj, i2);
        }
        return onChangeEnabled((LiveData) obj, i2);
    }

    private CommandsPanelBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slots: 0 secondaryLayout (the root), 1 commandsLayout, 2 progressBar, 3 recycler, 4 icon
        // and 5 guideline. imageView is passed as null, and 2 is the number of observed LiveData
        // fields.
        super(component, view, 2, (ConstraintLayout) bindings[1], (Guideline) bindings[5], (ConstraintLayout) bindings[0], null, (RecyclerView) bindings[3], (ImageView) bindings[4], (ProgressBar) bindings[2]);
        this.commandsLayout.setTag(null);
        this.secondaryLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(view);
        markDirty();
    }
}
