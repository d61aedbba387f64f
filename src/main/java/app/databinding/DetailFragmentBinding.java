/*
 * Binds a list screen's loading state to its views: the DeviceViewModel's loading LiveData decides
 * whether the progress bar or the RecyclerView is shown, and taps on the avatar image and the
 * overlay view go to the BaseListFragment's onCloseClicked. Setters and LiveData callbacks OR bits
 * into mDirtyFlags and request a rebind; executeBindings later takes and clears those bits under
 * the lock and updates only the views their masks hit. The bits are 0x1 for a new loading value,
 * 0x2 for uiModel, 0x4 for viewModel and 0x8 for a full rebind.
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

import app.bindings.RssBindings;
import ch.dalranex.esmartlive.newui.ui.common.BaseListFragment;
import viewmodel.DeviceViewModel;
import app.listeners2.IndexedClickListener;
import app.res2.ResourceIds;

public class DetailFragmentBinding extends ListLayoutBinding implements IndexedClickListener.ItemClickCallback {

    /**
     * Views that have IDs but no binding expressions are found by ID rather than by binding tag;
     * each value is the view's slot in the array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.contentLayout, 5);
        sViewsWithIds.put(ResourceIds.guideline, 6);
    }

    private final View.OnClickListener mCallbackTwo;
    private final View.OnClickListener mCallbackOne;

    public DetailFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    /**
     * Slot 0 is the root and slots 1 to 4 are tagged views whose tags are cleared below; the local
     * field count 1 reserves the one observable slot for the loading LiveData.
     */
    private DetailFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (Guideline) bindings[6]
            , (RecyclerView) bindings[2]
            , (ConstraintLayout) bindings[5]
            , (View) bindings[4]
            , (ProgressBar) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        this.avatarImage.setTag(null);
        this.recyclerView.setTag(null);
        this.overlayView.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The number given to each IndexedClickListener returns as sourceId in onItemClick: 1 for
        // the avatar image, 2 for the overlay view.
        mCallbackTwo = new IndexedClickListener(this, 2);
        mCallbackOne = new IndexedClickListener(this, 1);
        invalidateFlags();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts as a change of the loading value; it sets bit 0x1 and returns true so
     * a rebind follows, while any other id returns false.
     */
    private boolean onChangeData(LiveData<Boolean> Data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setUiModel(BaseListFragment uiModel) {
        this.uiModel = uiModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setViewModel(DeviceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Sets the flags to 0x8 alone, replacing the all-ones start value; since 0x8 is in both masks,
     * the first pass attaches the listeners and computes the visibilities.
     */
    public void invalidateFlags() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceViewModel viewModel = this.viewModel;
        boolean isRecyclerViewVisible = false;
        boolean isProgressBarVisible;
        // Mask 0xd is 0x1 | 0x4 | 0x8: a new loading value, a new viewModel or a full rebind.
        // Re-registering slot 0 each time moves the observer to the current LiveData, or drops it
        // when viewModel is null.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<Boolean> vmLoading0 = null;
            if (viewModel != null) {
                // read viewModel.loading
                vmLoading0 = viewModel.isLoading();
            }
            updateLiveDataRegistration(0, vmLoading0);

            // the progress bar shows while loading, the list otherwise
            isProgressBarVisible = ViewDataBinding.safeUnbox(vmLoading0 != null ? vmLoading0.getValue() : null);
            isRecyclerViewVisible = ViewDataBinding.safeUnbox(!isProgressBarVisible);
        } else {
            isProgressBarVisible = false;
        }
        // The listeners never change after construction, so they are attached only on the
        // full-rebind bit.
        if ((dirtyFlags & 0x8L) != 0) {
            this.avatarImage.setOnClickListener(mCallbackOne);
            this.overlayView.setOnClickListener(mCallbackTwo);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            RssBindings.setVisibleOrGone(this.recyclerView, isRecyclerViewVisible);
            RssBindings.setVisibleOrGone(this.progressBar, isProgressBarVisible);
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
    public final void onItemClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                // uiModel != null
                boolean uiModelJavaLangObjectNull = false;
                BaseListFragment uiModel = null;

                uiModel = this.uiModel;
                uiModelJavaLangObjectNull = (uiModel) != (null);
                if (uiModelJavaLangObjectNull) {
                    uiModel.onCloseClicked(view);
                }
                break;
            }
            case 2: {
                // uiModel != null
                boolean uiModelJavaLangObjectNull = false;
                BaseListFragment uiModel = null;

                uiModel = this.uiModel;
                uiModelJavaLangObjectNull = (uiModel) != (null);
                if (uiModelJavaLangObjectNull) {
                    uiModel.onCloseClicked(view);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
