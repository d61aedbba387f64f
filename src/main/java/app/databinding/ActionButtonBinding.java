/*
 * Keeps an action button in step with three LiveData values of a FooterViewModel: its label text,
 * a PanelState used for the button's drawable, and a Boolean visibility. The fragment setter and
 * the observed LiveData changes only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, registers again each LiveData it reads, and
 * updates only the button properties whose bits are set. Clicks go through an IndexedClickListener
 * back to onItemClick, which forwards them to the current fragment model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.bindings.RssBindings;
import app.text.TextViewBindingAdapter;
import app.listeners2.IndexedClickListener;

import ch.dalranex.esmartlive.newui.ui.common.FooterViewModel;
import ch.dalranex.esmartlive.newui.ui.common.InjectedViewModel;
import ch.dalranex.esmartlive.newui.ui.common.PanelState;

public class ActionButtonBinding extends ButtonScreenBinding implements IndexedClickListener.ItemClickCallback {

    /**
     * Null, so mapBindings locates the two views without any extra id-to-index table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener onClickListener;

    public ActionButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array: index 0 is the root ConstraintLayout and index 1 the
        // button, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActionButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count: one observer slot each for the label, state and
        // visibility LiveData, which executeBindings registers as ids 0, 1 and 2.
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[0]
            , (Button) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // One listener is made here and reused; executeBindings attaches it to the button only
        // when the full-rebind bit is set.
        this.onClickListener = new IndexedClickListener(this, 1);
        // Replaces the field's starting value of -1 with the full-rebind bit, so the first
        // executeBindings attaches the listener and reads every LiveData.
        invalidateAll();
    }
    /**
     * Bits: 0x1 label changed, 0x2 state changed, 0x4 visibility changed, 0x8 fragment replaced,
     * 0x20 full rebind; 0x10 is not used. Read and written inside synchronized(this) blocks.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so earlier partial bits are dropped; 0x20 is part of
                // every mask in executeBindings and so refreshes all outputs.
                mDirtyFlags = 0x20L;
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
        // localFieldId is the id passed to updateLiveDataRegistration, so 0, 1 and 2 map to label,
        // state and visibility; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentStateLabel((LiveData) object, fieldId);
            case 1 :
                return onChangeFragmentState((LiveData) object, fieldId);
            case 2 :
                return onChangeFragmentStateVisible((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentState(LiveData FragmentState, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData observer reports, marks the state bit
        // and returns true so a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentStateVisible(LiveData FragmentStateVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentStateLabel(LiveData FragmentStateLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setFragment(@Nullable FooterViewModel Fragment) {
        // The new model is stored before the bit is set; 0x8 is in the label, state and visibility
        // masks, so a new fragment makes all three LiveData be fetched and registered again.
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable InjectedViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and executeBindings here does not read
        // it, so this setter causes no rebind.
        this.viewModel = ViewModel;
    }

    @Override
    public final void onItemClick(int bindingIndex, View view) {
        // localize variables for thread safety
        FooterViewModel fragment = this.fragment;
        // With no fragment the click is ignored; bindingIndex is not checked because this binding
        // creates a single indexed listener.
        if (fragment != null) {
            fragment.emitCurrentClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a change that arrives while
            // the views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        FooterViewModel fragment = this.fragment;
        // fragment.stateLabel.getValue()
        String fragmentStateLabelGet = null;
        // fragment.state.getValue()
        PanelState fragmentStateGet = null;
        // safeUnbox(fragment.stateVisible.getValue())
        boolean fragmentStateVisibleSafeUnbox = false;

        // 0x2f is the union of every input bit. Example: only the visibility LiveData changed, so
        // dirtyFlags is 0x4; the 0x29 and 0x2a tests give zero and only the visibility branch
        // runs, leaving label and drawable untouched.
        if ((dirtyFlags & 0x2fL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                LiveData fragmentStateLabel = null;
                if (fragment != null) {
                    fragmentStateLabel = fragment.getStateLabel();
                }
                // Keeps observer slot 0 pointed at the current fragment's label LiveData, or at
                // nothing when there is no fragment.
                updateLiveDataRegistration(0, fragmentStateLabel);
                if (fragmentStateLabel != null) {
                    fragmentStateLabelGet = (String) fragmentStateLabel.getValue();
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                LiveData fragmentState = null;
                if (fragment != null) {
                    fragmentState = fragment.getState();
                }
                updateLiveDataRegistration(1, fragmentState);
                if (fragmentState != null) {
                    fragmentStateGet = (PanelState) fragmentState.getValue();
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                LiveData fragmentStateVisible = null;
                if (fragment != null) {
                    fragmentStateVisible = fragment.getStateVisible();
                }
                updateLiveDataRegistration(2, fragmentStateVisible);
                // A missing LiveData or a null value unboxes to false, so the visibility input
                // becomes false.
                fragmentStateVisibleSafeUnbox = ViewDataBinding.safeUnbox(
                        fragmentStateVisible != null ? (Boolean) fragmentStateVisible.getValue() : null);
            }
        }
        // the click listener is only attached on a full rebind
        if ((dirtyFlags & 0x20L) != 0) {
            this.actionButton.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setTextIfChanged(this.actionButton, fragmentStateLabelGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // A null PanelState is passed on when the fragment or its state value is absent.
            FooterViewModel.setStateDrawable(this.actionButton, fragmentStateGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            RssBindings.setVisibleOrGone(this.actionButton, fragmentStateVisibleSafeUnbox);
        }
    }
}
