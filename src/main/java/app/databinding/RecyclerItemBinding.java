/*
 * Abstract base for bindings of a layout containing a RecyclerView. It stores that list and a
 * MessagesViewModel item that subclasses set through setItem.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.items.MessagesViewModel;

public abstract class RecyclerItemBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    protected MessagesViewModel item;

    protected RecyclerItemBinding(final Object bindingComponent, final View root, final int localFieldCount, final RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setItem(final MessagesViewModel p0);
}
