/*
 * Binds a list screen: a DeviceViewModel's loading flag switches between a progress bar and the
 * RecyclerView, and two clickable views report to a BaseListFragment. mapBindings collects seven
 * views, five by their binding tags and two, the content layout and guideline, by id through
 * sViewsWithIds. Setters and the observed loading LiveData set bits in mDirtyFlags and request a
 * rebind. executeBindings takes the bits, reads the loading value again, updates visibility, and
 * attaches the click listeners only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.RssBindings;
import app.listeners2.IndexedClickListener;
import app.res2.ResourceIds;

import ch.dalranex.esmartlive.newui.ui.common.BaseListFragment;

import viewmodel.DeviceViewModel;

public class DetailListBinding extends ListLayoutBinding implements IndexedClickListener.ItemClickCallback {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views matched by resource id rather than by tag land at indexes 5 and 6 of the
        // seven-slot binding array.
        sViewsWithIds.put(ResourceIds.contentLayout, 5);
        sViewsWithIds.put(ResourceIds.guideline, 6);
    }

    private final View.OnClickListener onDetailsClick;
    private final View.OnClickListener onEditClick;

    public DetailListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DetailListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only the isLoading LiveData is observed, registered as id 0.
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
        // The overlay view's listener carries index 2 and the avatar image's carries index 1;
        // onItemClick switches on these numbers.
        this.onDetailsClick = new IndexedClickListener(this, 2);
        this.onEditClick = new IndexedClickListener(this, 1);
        invalidateAll();
    }
    /**
     * Bits: 0x1 loading value changed, 0x2 uiModel replaced, 0x4 viewModel replaced, 0x8 full
     * rebind.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to the full-rebind bit alone, which is inside the 0xd mask and also gates
                // attaching the click listeners.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(LiveData ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setUiModel(@Nullable BaseListFragment UiModel) {
        // The uiModel bit 0x2 is outside every mask in executeBindings, so this setter changes no
        // view; the new model is read only later, when a click arrives.
        this.uiModel = UiModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable DeviceViewModel ViewModel) {
        // 0x4 is in the 0xd mask, so a new view model makes the next pass fetch and register its
        // isLoading LiveData.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int bindingIndex, View view) {
        // localize variables for thread safety
        switch(bindingIndex) {
            // Index 1 comes from the avatar image's listener. Each branch reads uiModel at click
            // time and passes the clicked view to onCloseClicked, doing nothing while uiModel is
            // null.
            case 1: 
            {
                BaseListFragment uiModel = this.uiModel;
                if (uiModel != null) {
                    uiModel.onCloseClicked(view);
                }
                break;
            }
            // Index 2 comes from the overlay view's listener.
            case 2: 
            {
                BaseListFragment uiModel1 = this.uiModel;
                if (uiModel1 != null) {
                    uiModel1.onCloseClicked(view);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.isLoading
        LiveData viewModelIsLoading = null;
        // safeUnbox(viewModel.isLoading.getValue())
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading = false;
        DeviceViewModel viewModel = this.viewModel;
        // safeUnbox(!safeUnbox(viewModel.isLoading.getValue()))
        boolean viewModelIsLoadingInverse = false;
        // viewModel.isLoading.getValue()
        Boolean viewModelIsLoadingGet = null;

        // 0xd covers the loading value, the view model and a full rebind, but not the uiModel bit.
        if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    // Keeps slot 0 pointed at the current model's isLoading, or at nothing when
                    // viewModel is null.
                    updateLiveDataRegistration(0, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        viewModelIsLoadingGet = (Boolean) viewModelIsLoading.getValue();
                    }


                    // A null LiveData or a null value becomes false.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading = ViewDataBinding.safeUnbox(viewModelIsLoadingGet);

                viewModelIsLoadingInverse = ViewDataBinding.safeUnbox(!androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading);
        }
        // the click listeners are only attached on a full rebind
        if ((dirtyFlags & 0x8L) != 0) {
            this.avatarImage.setOnClickListener(onEditClick);
            this.overlayView.setOnClickListener(onDetailsClick);
        }
        // Example: a loading value of true passes true for the progress bar and false for the
        // recycler; a null value passes false and true.
        if ((dirtyFlags & 0xdL) != 0) {
            RssBindings.setVisibleOrGone(this.recyclerView, viewModelIsLoadingInverse);
            RssBindings.setVisibleOrGone(this.progressBar, androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading);
        }
    }
}
