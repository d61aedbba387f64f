/*
 * Binds a node group card: the title shows the name of the group selected in a
 * GroupSelectionViewModel, and tapping the card toggles that view model's edit mode. setViewModel
 * marks the binding dirty. executeBindings then reads getSelectedGroup, observes that LiveData as
 * local field 0 and writes the name. Later changes to the LiveData arrive through onFieldChange
 * and onChangeGroup, which mark the binding dirty again so the title refreshes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import ch.dalranex.esmartlive.model.NodeGroup;
import app.listeners2.IndexedClickListener;
import app.nodes.GroupSelectionViewModel;
import app.res2.ResourceIds;
import app.text.TextViewBindingAdapter;

public class NodeGroupItemBinding extends AbstractCardBinding implements IndexedClickListener.ItemClickCallback {
    private static final SparseIntArray sViewIds;

    private final View.OnClickListener clickListener;
    /**
     * Bit 0x1 marks a change in the selected-group LiveData, 0x2 a new view model and 0x4 a full
     * rebind.
     */
    private long dirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(ResourceIds.groupIcon, 2);
    }

    public NodeGroupItemBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, (ViewDataBinding.IncludedLayouts)null, sViewIds));
    }

    private boolean onChangeGroup(final LiveData<NodeGroup> group, final int fieldId) {
        // Only field id 0, a change of the whole value, counts; any other id returns false, so no
        // rebind is scheduled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
            return true;
        }
    }

    @Override
    public void setViewModel(final GroupSelectionViewModel ViewModel) {
        viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void resetDirtyFlags() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(final int position, final View view) {
        if (viewModel != null) {
            viewModel.toggleEditMode();
        }
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String temp = null;
        final GroupSelectionViewModel ViewModel = viewModel;
        // 0x7 covers all three bits, so any change re-reads the group. With a null view model, a
        // null LiveData or a null group value, temp stays null and null is passed as the title
        // text.
        if ((dirtyFlags & (0x7L)) != 0L) {
            final LiveData<NodeGroup> group = ((ViewModel != null) ? ViewModel.getSelectedGroup() : null);
            // Registering under local field 0 moves the observer to the current LiveData; this is
            // how later changes reach onFieldChange.
            this.updateLiveDataRegistration(0, group);
            final NodeGroup value = ((group != null) ? group.getValue() : null);
            if (value != null) {
                temp = value.getName();
            }
        }
        // The listener is attached only on the full-rebind bit, not on every group change.
        if ((dirtyFlags & (0x4L)) != 0L) {
            rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & (0x7L)) != 0L) {
            TextViewBindingAdapter.setTextIfChanged(titleView, temp);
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
                return onChangeGroup((LiveData<NodeGroup>)object, fieldId);
            default:
                return false;
        }
    }

    private NodeGroupItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 1, (ImageView)array[2], (ConstraintLayout)array[0], (TextView)array[1]);
        this.dirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        rootLayout.setTag(null);
        titleView.setTag(null);
        this.setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        this.resetDirtyFlags();
    }
}
