/*
 * Binds the title of a scrollable history-graph layout to the CommandsViewModel's title LiveData.
 * Setting the view model or receiving a new title value marks a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes the bits, re-registers the observer on the current title
 * LiveData and writes its value into the title TextView. The bits are 0x1 for a title change, 0x2
 * for the view model and 0x4 for a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import ch.dalranex.esmartlive.newui.gui.graph.NewHistoGraphView;
import app.objectives.CommandsViewModel;
import app.res2.ResourceIds;
import app.text.TextViewBindingAdapter;

public class HistoryGraphBinding2 extends HistoryGraphBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.scrollView, 2);
        sViewsWithIds.put(ResourceIds.graphView, 3);
        sViewsWithIds.put(ResourceIds.imageView, 4);
        sViewsWithIds.put(ResourceIds.subtitleText, 5);
    }

    public HistoryGraphBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    /**
     * The root in slot 0 and the title TextView in slot 1 come from binding tags, while the scroll
     * view, graph, image and subtitle come from sViewsWithIds; the first two superclass slots get
     * null here.
     */
    private HistoryGraphBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , null
            , null
            , (ImageView) bindings[4]
            , (NewHistoGraphView) bindings[3]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (ScrollView) bindings[2]
            , (TextView) bindings[5]
            );
        this.titleText.setTag(null);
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
     * Only field id 0 counts as a change of the title value; it sets bit 0x1 and returns true so a
     * rebind follows.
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
     * Replaces the all-ones start value with 0x4 alone, which lies inside mask 0x7, so the first
     * pass reads the title.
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
        LiveData<String> viewModelTitle = null;
        CommandsViewModel viewModel = this.viewModel;
        String viewModelTitleGetValueNullViewModelTitleGetValue = null;

        // Every bit this class sets lies in 0x7, so any pending change re-reads the title. With a
        // null viewModel the registration on slot 0 is removed and the text is set to null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateLiveDataRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValueNullViewModelTitleGetValue = viewModelTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setTextIfChanged(this.titleText, viewModelTitleGetValueNullViewModelTitleGetValue);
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
