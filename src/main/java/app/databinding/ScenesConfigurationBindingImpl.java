/*
 * Resolves the five child views of a scenes configuration layout through a static id-to-slot
 * table, keeps its LinearLayout root in mboundView0, and passes the views to
 * ScenesConfigurationBinding. It follows the usual dirty-flag steps under the instance lock but
 * binds no data. setViewModel only stores the model, and executeBindings only clears dirtyFlags,
 * so a pass changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import app.res2.R;

import ch.dalranex.esmartlive.newui.ui.scenesconfiguration.ScenesConfigurationMenuViewModel;

public class ScenesConfigurationBindingImpl extends ScenesConfigurationBinding  {

    /**
     * Slots 1 to 5 come from these resource ids. Slot 0, the LinearLayout, has no entry and is
     * kept in mboundView0.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.ResourceIds.scenesTitleText, 1);
        sViewsWithIds.put(R.ResourceIds.scenesSceneList, 2);
        sViewsWithIds.put(R.ResourceIds.scenesIconView, 3);
        sViewsWithIds.put(R.ResourceIds.scenesEmptyText, 4);
        sViewsWithIds.put(R.ResourceIds.scenesActionList, 5);
    }
    private final LinearLayout mboundView0;
    // bit 1: full rebind
    private long dirtyFlags = 0xffffffffffffffffL;

    public ScenesConfigurationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ScenesConfigurationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves no observed fields. Slots 3, 1, 2, 4, 5 match the base order iconView,
        // titleText, sceneList, emptyText, actionList.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        forceRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ScenesConfigurationMenuViewModel ViewModel) {
        // Stores the model only. No dirty bit is set and no rebind is requested, since
        // executeBindings never reads it.
        this.mViewModel = ViewModel;
    }

    public void forceRebind() {
        synchronized(this) {
            // Bit 1 is the only bit this binding sets; it keeps a pass pending until
            // executeBindings runs.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags, so hasPendingBindings returns false until the next forceRebind.
            dirtyFlags = 0;
        }
    }
}
