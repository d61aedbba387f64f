/*
 * Binds a web page screen so that its progress bar follows the view model's isLoading LiveData.
 * mapBindings gathers four views, with the WebView and title text found by id through
 * sViewsWithIds; the root layout is kept here because the base class has no field for it.
 * setViewModel and the observed loading value set bits and request a rebind, and executeBindings
 * applies the unboxed value to the progress bar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.bindings.RssBindings;
import app.res2.ResourceIds;
import viewmodel.DeviceViewModel;

import ch.dalranex.esmartlive.newui.ui.webpages.WebPagesViewModel;

public class WebPagesBinding extends WebPageBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These two are matched by resource id and placed at indexes 2 and 3 of the four-slot
        // array.
        sViewsWithIds.put(ResourceIds.webView, 2);
        sViewsWithIds.put(ResourceIds.webTitleText, 3);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public WebPagesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private WebPagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (ProgressBar) bindings[1]
            , (WebView) bindings[2]
            );
        // Only the root and the progress bar are tag-cleared; the WebView and title text were
        // found by id.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bits: 0x1 loading value changed, 0x2 view model replaced, 0x4 full rebind; 0x7 in
     * executeBindings means any of them.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public void setViewModel(@Nullable WebPagesViewModel ViewModel) {
        // 0x2 makes the next pass fetch isLoading from the new model and move the id-0
        // registration to it.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        DeviceViewModel viewModel = this.viewModel;
        // viewModel.isLoading
        LiveData viewModelIsLoading = null;
        // safeUnbox(viewModel.isLoading.getValue())
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading = false;
        // viewModel.isLoading.getValue()
        Boolean viewModelIsLoadingGet = null;

        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    // Registers slot 0 even with a null LiveData, so the slot tracks only the
                    // current model.
                    updateLiveDataRegistration(0, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        viewModelIsLoadingGet = (Boolean) viewModelIsLoading.getValue();
                    }


                    // A missing LiveData or a null value gives false. Example: isLoading true
                    // passes true to setVisibleOrGone for the progress bar; a null value passes
                    // false.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading = ViewDataBinding.safeUnbox(viewModelIsLoadingGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            RssBindings.setVisibleOrGone(this.progressBar, androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading);
        }
    }
}
