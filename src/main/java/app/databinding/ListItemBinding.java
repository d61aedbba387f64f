/*
 * Data binding for a layout that hosts a RecyclerView, with a MessagesViewModel item slot
 * inherited from RecyclerItemBinding. mapBindings fills a two-slot array, the root and the list,
 * which the private constructor unpacks before requesting a first rebind. executeBindings only
 * clears the dirty flags, so binding changes no view content here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.items.MessagesViewModel;
import app.res2.ResourceIds;

public class ListItemBinding extends RecyclerItemBinding {
    private static final SparseIntArray sViewIds;

    private long dirtyFlags;
    private final ConstraintLayout rootLayout;

    static {
        sViewIds = new SparseIntArray();
        // The list is the only view mapped by id, at slot 1; slot 0 is the root.
        sViewIds.put(ResourceIds.itemList, 1);
    }

    public ListItemBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, (ViewDataBinding.IncludedLayouts)null, sViewIds));
    }

    @Override
    public void setItem(final MessagesViewModel Item) {
        // Stores the item without setting a dirty bit or requesting a rebind, so no binding pass
        // follows from this call.
        this.item = Item;
    }

    public void resetDirtyFlags() {
        synchronized (this) {
            // The value 2 is the full-rebind bit; hasPendingBindings stays true until
            // executeBindings clears it.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    private ListItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 0, (RecyclerView)array[1]);
        this.dirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        this.rootLayout = (ConstraintLayout)array[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.resetDirtyFlags();
    }
}
