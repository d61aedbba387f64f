/*
 * Ties the visibility of four views to two Boolean LiveData of a CallarenHistoryViewModel,
 * emptyLiveData and deleteEnabled. Setting the model, or a LiveData change, marks bits in
 * mDirtyFlags and requests a rebind. executeBindings takes the bits, re-registers the LiveData it
 * reads and passes each value and its negation to RssBindings.setVisibleOrGone. A change to one
 * LiveData rebinds only its own pair of views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.res2.ResourceIds;

public class RecyclerToggleBinding extends RecyclerListBinding {

    /**
     * Slots 5 and 6 are filled by view id from these entries. They have no binding expressions, so
     * their tags are not cleared below.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.recyclerGuideline, 5);
        sViewsWithIds.put(ResourceIds.hintText, 6);
    }

    public RecyclerToggleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private RecyclerToggleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observer slots 0 and 1, given by the local field count of 2, hold emptyLiveData and
        // deleteEnabled.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , null
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.mList.setTag(null);
        this.mImage.setTag(null);
        this.mTitle.setTag(null);
        this.mFooter.setTag(null);
        this.mContainer.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones field initializer with the invalidateAll bit 0x8 alone. Both
        // masks, 0xd and 0xe, include that bit, so the first pass binds all four views.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public void setViewModel(callaren.history.CallarenHistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new model sets 0x4, which is also in both masks. Both LiveData are then read from
            // the new model and their observers moved over.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is emptyLiveData and slot 1 is deleteEnabled. Returning false for other slots
        // means no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData0((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeLiveData1((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData0(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        // Only fieldId 0, the change a LiveData reports as a whole, sets bit 0x1; returning true
        // makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData1(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy-and-clear happens under the lock, so bits set during the pass survive for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        callaren.history.CallarenHistoryViewModel viewModel = mViewModel;
        boolean viewModelDeleteEnabled = false;
        boolean viewModelEmptyLiveDataJavaLangObjectNull = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDeleteEnabled1 = null;
        boolean viewModelEmptyLiveDataJavaLangObjectNull1 = false;
        boolean viewModelDeleteEnabledJavaLangObjectNull = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEmptyLiveData = null;

        // Example: a changed emptyLiveData gives 0x1. Since 0x1 & 0xd is 1 and 0x1 & 0xe is 0,
        // only mList and mTitle are rebound.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.emptyLiveData
                    if (viewModel != null) {
                        viewModelEmptyLiveData = viewModel.getEmptyLiveData();
                    }
                // With a null view model, a null LiveData is registered here, which removes the
                // old slot 0 observer. safeUnbox then yields false.
                updateLiveDataRegistration(0, viewModelEmptyLiveData);


                    // read ViewDataBinding.safeUnbox(viewModel.emptyLiveData.getValue())
                    viewModelEmptyLiveDataJavaLangObjectNull = ViewDataBinding.safeUnbox(viewModelEmptyLiveData != null ? viewModelEmptyLiveData.getValue() : null);


                    // read !(ViewDataBinding.safeUnbox(viewModel.emptyLiveData.getValue()))
                    viewModelEmptyLiveDataJavaLangObjectNull1 = ViewDataBinding.safeUnbox(!viewModelEmptyLiveDataJavaLangObjectNull);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.deleteEnabled
                    if (viewModel != null) {
                        viewModelDeleteEnabled1 = viewModel.getDeleteEnabled();
                    }
                // viewModelDeleteEnabledJavaLangObjectNull is the unboxed deleteEnabled value, and
                // viewModelDeleteEnabled is its negation.
                updateLiveDataRegistration(1, viewModelDeleteEnabled1);


                    // read ViewDataBinding.safeUnbox(viewModel.deleteEnabled.getValue())
                    viewModelDeleteEnabledJavaLangObjectNull = ViewDataBinding.safeUnbox(viewModelDeleteEnabled1 != null ? viewModelDeleteEnabled1.getValue() : null);


                    // read !(ViewDataBinding.safeUnbox(viewModel.deleteEnabled.getValue()))
                    viewModelDeleteEnabled = ViewDataBinding.safeUnbox(!viewModelDeleteEnabledJavaLangObjectNull);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // mList receives the negated empty flag and mTitle the plain one. With a null model,
            // that is true and false respectively.
            app.bindings.RssBindings.setVisibleOrGone(this.mList, viewModelEmptyLiveDataJavaLangObjectNull1);
            app.bindings.RssBindings.setVisibleOrGone(this.mTitle, viewModelEmptyLiveDataJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // mImage follows deleteEnabled and mFooter its negation, so exactly one of them is
            // passed true.
            app.bindings.RssBindings.setVisibleOrGone(this.mImage, viewModelDeleteEnabledJavaLangObjectNull);
            app.bindings.RssBindings.setVisibleOrGone(this.mFooter, viewModelDeleteEnabled);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.emptyLiveData
        flag 1 (0x2L): viewModel.deleteEnabled
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end
    */
}
