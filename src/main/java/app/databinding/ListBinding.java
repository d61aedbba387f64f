/*
 * Binds the subtitle of a list layout to the CommandsViewModel's subtitle LiveData, while the
 * header, footer and RecyclerView are only located by ID and get no binding here. A new view model
 * (bit 0x2) or a new subtitle value (bit 0x1) marks mDirtyFlags and requests a rebind.
 * executeBindings then re-registers the observer and writes the value into the subtitle TextView.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.objectives.CommandsViewModel;
import app.res2.ResourceIds;
import app.text.TextViewBindingAdapter;

public class ListBinding extends BaseListBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.headerText, 2);
        sViewsWithIds.put(ResourceIds.footerText, 3);
        sViewsWithIds.put(ResourceIds.recyclerView, 4);
    }

    public ListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    /**
     * The root layout and subtitle come from binding tags in slots 0 and 1 and have their tags
     * cleared; slots 2 to 4 come from sViewsWithIds. The local field count 1 reserves slot 0 for
     * the subtitle LiveData.
     */
    private ListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        this.subtitleText.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateFlags();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeData((LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts as a subtitle change; it sets bit 0x1 and returns true so the binding
     * rebinds.
     */
    private boolean onChangeData(LiveData<String> Data, int fieldId) {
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
    public void setViewModel(CommandsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * 0x4 replaces the all-ones start value and lies inside mask 0x7, so the first pass reads the
     * subtitle.
     */
    public void invalidateFlags() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
        LiveData<String> viewModelSubtitle = null;
        CommandsViewModel viewModel = this.viewModel;
        String viewModelSubtitleGetValueNullViewModelSubtitleGetValue = null;

        // 0x7 covers every bit this class sets. A null viewModel drops the registration on slot 0
        // and sets the subtitle text to null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.subtitle;
                }
                updateLiveDataRegistration(0, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.getValue()
                    viewModelSubtitleGetValueNullViewModelSubtitleGetValue = viewModelSubtitle.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setTextIfChanged(this.subtitleText, viewModelSubtitleGetValueNullViewModelSubtitleGetValue);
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
