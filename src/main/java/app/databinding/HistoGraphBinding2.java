/*
 * Binds a history-graph layout with no data-driven content: no LiveData is observed, setViewModel
 * only stores the CommandsViewModel, and executeBindings just clears the dirty flags. The graph
 * view, image views, subtitle text and guideline are found by ID and handed to
 * HistoryGraphBinding, which gets null in the two slots where HistoryGraphBinding2 passes its
 * title TextView and ScrollView.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.dalranex.esmartlive.newui.gui.graph.NewHistoGraphView;
import app.objectives.CommandsViewModel;
import app.res2.ResourceIds;

public class HistoGraphBinding2 extends HistoryGraphBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.graphView, 1);
        sViewsWithIds.put(ResourceIds.imageView, 2);
        sViewsWithIds.put(ResourceIds.subtitleText, 3);
        sViewsWithIds.put(ResourceIds.graphGuideline, 4);
        sViewsWithIds.put(ResourceIds.iconView, 5);
    }

    public HistoGraphBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    /**
     * The local field count is 0 because no LiveData is registered; only the root ConstraintLayout
     * comes from a binding tag, so only its tag is cleared.
     */
    private HistoGraphBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Guideline) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (NewHistoGraphView) bindings[1]
            , null
            , (ConstraintLayout) bindings[0]
            , null
            , (TextView) bindings[3]
            );
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateFlags();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(CommandsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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

    /**
     * The single bit 0x2 only makes hasPendingBindings report true until the first executeBindings
     * clears it.
     */
    public void invalidateFlags() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
