/*
 * Binds a layout of a RecyclerView inside a ConstraintLayout that has no binding expressions and
 * observes no LiveData. The CommandsViewModel is only stored, and the dirty bits only record
 * whether the empty binding pass is still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.objectives.CommandsViewModel;
import app.res2.ResourceIds;

public class CommandListBinding extends BaseRecyclerBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts at -1 and is set to 2 by markDirty in the constructor; executeBindings resets it to
     * 0.
     */
    private long dirtyFlags = -1L;

    static {
        // Slot 1 holds the recycler, found by id; slot 0 is the root.
        VIEW_IDS.put(ResourceIds.commandListRecycler, 1);
    }

    public CommandListBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, VIEW_IDS));
    }

    /**
     * Only stores the model: no dirty bit is set and no rebind is requested, because nothing in
     * this layout reads it.
     */
    @Override
    public void setViewModel(CommandsViewModel commandsViewModel) {
        this.viewModel = commandsViewModel;
    }

    /**
     * Bit 2 marks the first bind; the pass it triggers only resets the flags.
     */
    public void markDirty() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // This layout has no binding expressions; only the dirty state is cleared.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * No local fields are registered, so every call returns false.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    private CommandListBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Zero local fields; the recycler comes from slot 1 and the root layout from slot 0.
        super(component, view, 0, (RecyclerView) bindings[1], (ConstraintLayout) bindings[0]);
        contentLayout.setTag(null);
        setRootTag(view);
        markDirty();
    }
}
