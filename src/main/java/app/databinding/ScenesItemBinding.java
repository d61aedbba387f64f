/*
 * Binds the scenes configuration layout to a ScenesConfigurationViewModel: the progress bar
 * follows isLoading and the inner layout follows getExpanded, each toggled through
 * RssBindings.setVisibleOrGone. The two LiveData values are observed as local fields 0 and 1.
 * Their changes come back through onFieldChange, set bit 0x1 or 0x2 and trigger executeBindings,
 * which refreshes only the view tied to that bit. setViewModel sets 0x4, which refreshes both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.RssBindings;
import ch.dalranex.esmartlive.newui.ui.scenesconfiguration.ScenesConfigurationViewModel;
import app.res2.ResourceIds;

public class ScenesItemBinding extends ScenesBinding {
    private static final SparseIntArray sViewIds;

    // 0x1 loading, 0x2 expanded, 0x4 view model, 0x8 full rebind
    private long dirtyFlags;
    /**
     * The binding's actual root in slot 0; the inherited rootLayout is the inner layout in slot 2.
     */
    private final ConstraintLayout rootLayout3;

    static {
        sViewIds = new SparseIntArray();
        // The list is the only view with an id entry, at slot 3; slots 0 to 2 are not listed here.
        sViewIds.put(ResourceIds.scenesList, 3);
    }

    public ScenesItemBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, (ViewDataBinding.IncludedLayouts)null, sViewIds));
    }

    private boolean onChangeFirst(final LiveData<Boolean> first, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
            return true;
        }
    }

    private boolean onChangeSecond(final LiveData<Boolean> second, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
            return true;
        }
    }

    @Override
    public void setViewModel(final ScenesConfigurationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        super.notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void resetDirtyFlags() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ScenesConfigurationViewModel viewModel = this.viewModel;
        boolean expanded = false;
        boolean loading;
        if ((dirtyFlags & 0xFL) != 0x0L) {
            // 0xD is 0x1 | 0x4 | 0x8: loading is re-read when its LiveData fired, the view model
            // changed or a full rebind is due. Example: a loading change gives flags 0x1; 0x1 &
            // 0xD is nonzero and 0x1 & 0xE is zero, so only the progress bar is updated.
            if ((dirtyFlags & 0xDL) != 0x0L) {
                final LiveData<Boolean> liveData = (viewModel != null) ? viewModel.isLoading() : null;
                this.updateLiveDataRegistration(0, liveData);
                // safeUnbox turns a null LiveData or a null value into false.
                loading = ViewDataBinding.safeUnbox((liveData != null) ? liveData.getValue() : null);
            } else {
                loading = false;
            }
            // 0xE is 0x2 | 0x4 | 0x8, the expanded counterpart of the mask above. When it does not
            // match, expanded keeps its false default, which goes unused because the view update
            // below is skipped too.
            if ((dirtyFlags & 0xEL) != 0x0L) {
                final LiveData<Boolean> liveData = (viewModel != null) ? viewModel.getExpanded() : null;
                this.updateLiveDataRegistration(1, liveData);
                expanded = ViewDataBinding.safeUnbox((liveData != null) ? liveData.getValue() : null);
            }
        } else {
            loading = false;
        }
        if ((dirtyFlags & 0xEL) != 0x0L) {
            RssBindings.setVisibleOrGone(this.rootLayout, expanded);
        }
        if ((dirtyFlags & 0xDL) != 0x0L) {
            RssBindings.setVisibleOrGone(this.progressBar, loading);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeFirst((LiveData<Boolean>)object, fieldId);
            case 1:
                return this.onChangeSecond((LiveData<Boolean>)object, fieldId);
            default:
                return false;
        }
    }

    private ScenesItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 2, (ConstraintLayout)array[2], (ProgressBar)array[1], (RecyclerView)array[3]);
        this.dirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        this.rootLayout3 = (ConstraintLayout)array[0];
        this.rootLayout3.setTag(null);
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.setRootTag(root);
        this.resetDirtyFlags();
    }
}
