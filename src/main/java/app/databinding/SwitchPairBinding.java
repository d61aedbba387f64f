/*
 * Binds a panel layout to the PublicTransportViewModel2 held in the inherited state field.
 * rootLayout follows getEditMode; the title follows getStationsEmpty and the list its inverse,
 * each toggled through RssBindings.setVisibleOrGone. Both LiveData values are observed as local
 * fields 0 and 1, whose changes set bits 0x1 and 0x2 through onFieldChange. setState sets 0x4 and
 * resetDirtyFlags sets the full-rebind bit 0x8. executeBindings takes and clears the flags and
 * updates only the views whose mask matches.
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

import app.bindings.RssBindings;
import app.scenes.PublicTransportViewModel2;

public class SwitchPairBinding extends AbstractPanelBinding {
    private static final SparseIntArray sViewIds;

    // 0x1 edit mode, 0x2 stations empty, 0x4 state, 0x8 full rebind
    private long dirtyFlags;
    private final ConstraintLayout rootLayout2;

    static {
        // No id-to-slot map exists, so mapBindings receives null and fills its four slots without
        // id lookups.
        sViewIds = null;
    }

    public SwitchPairBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, (ViewDataBinding.IncludedLayouts)null, sViewIds));
    }

    private boolean onChangeFirst(final LiveData<Boolean> first, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
            return true;
        }
    }

    private boolean onChangeSecond(final LiveData<Boolean> second, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
            return true;
        }
    }

    @Override
    public void setState(final PublicTransportViewModel2 State) {
        this.state = State;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        super.notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void resetDirtyFlags() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PublicTransportViewModel2 state = this.state;
        boolean editMode = false;
        boolean stationsEmpty;
        boolean stationsPresent;
        if ((dirtyFlags & 0xFL) != 0x0L) {
            // 0xD is 0x1 | 0x4 | 0x8. When it does not match, editMode stays false, which goes
            // unused because the matching view update below is also skipped.
            if ((dirtyFlags & 0xDL) != 0x0L) {
                final LiveData<Boolean> liveData = (state != null) ? state.getEditMode() : null;
                this.updateLiveDataRegistration(0, liveData);
                editMode = ViewDataBinding.safeUnbox((liveData != null) ? liveData.getValue() : null);
            }
            if ((dirtyFlags & 0xEL) != 0x0L) {
                // Registered as local field 1, so a later stations change reaches onChangeSecond
                // and sets 0x2.
                final LiveData<Boolean> liveData = (state != null) ? state.getStationsEmpty() : null;
                this.updateLiveDataRegistration(1, liveData);
                stationsEmpty = ViewDataBinding.safeUnbox((liveData != null) ? liveData.getValue() : null);
                // stationsPresent is the inverse of stationsEmpty, so the title and the list
                // always receive opposite values. With a null state, safeUnbox yields false for
                // stationsEmpty, so the title gets false and the list true.
                stationsPresent = ViewDataBinding.safeUnbox(!stationsEmpty);
            } else {
                stationsEmpty = false;
                stationsPresent = false;
            }
        } else {
            stationsEmpty = false;
            stationsPresent = false;
        }
        if ((dirtyFlags & 0xDL) != 0x0L) {
            RssBindings.setVisibleOrGone(rootLayout, editMode);
        }
        // Example: a stations change alone gives flags 0x2; 0x2 & 0xE is nonzero and 0x2 & 0xD is
        // zero, so only the title and list are updated and rootLayout keeps its visibility.
        if ((dirtyFlags & 0xEL) != 0x0L) {
            RssBindings.setVisibleOrGone(this.titleView, stationsEmpty);
            RssBindings.setVisibleOrGone(this.list, stationsPresent);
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
                return this.onChangeFirst((LiveData<Boolean>)object, fieldId);
            case 1:
                return this.onChangeSecond((LiveData<Boolean>)object, fieldId);
            default:
                return false;
        }
    }

    private SwitchPairBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 2, (ConstraintLayout)array[3], (TextView)array[1], (RecyclerView)array[2]);
        this.dirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        this.rootLayout.setTag(null);
        // rootLayout2 is the binding's root in slot 0, while the inherited rootLayout is the
        // mapped view in slot 3.
        this.rootLayout2 = (ConstraintLayout)array[0];
        this.rootLayout2.setTag(null);
        this.titleView.setTag(null);
        this.list.setTag(null);
        this.setRootTag(root);
        this.resetDirtyFlags();
    }
}
