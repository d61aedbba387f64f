/*
 * Shows a ticketing screen from a TicketingViewModel. An enabled flag chooses between a title with
 * a retry button and a web view, and a loading flag shows or hides a progress bar. LiveData
 * callbacks and the setters mark dirty bits under the lock; executeBindings takes and clears them
 * and redraws only the affected views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.bindings.RssBindings;

import ch.dalranex.esmartlive.newui.ui.ticketing.TicketingViewModel;

/**
 * Binds the ticketing views to a TicketingViewModel. Bit 1 follows registration 0 (enabled) and
 * bit 2 follows registration 1 (loading). Bit 4 marks a new view model and bit 8 a full rebind.
 */
public class TicketingBinding2 extends TicketingBinding {
    /**
     * Null, so mapBindings fills its five slots with no id-to-slot map.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    /**
     * The base constructor receives only slots 1 to 4, so the root layout from slot 0 is held
     * here.
     */
    private final ConstraintLayout mRootLayout;

    public TicketingBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    /**
     * Runs for registration 0, the enabled value. Change id 0 sets bit 1 and returns true so a
     * rebind is requested; other ids are ignored.
     */
    private boolean onChangeModelState(androidx.lifecycle.MutableLiveData liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    /**
     * Runs for registration 1, the loading value; sets bit 2.
     */
    private boolean onChangeModelData(LiveData liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 4 is in both the 13 and 14 masks, so both values are re-read from the new model and both
     * registrations move to its LiveData.
     */
    @Override
    public void setViewModel(TicketingViewModel ticketingViewModel) {
        this.viewModel = ticketingViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Replaces any pending bits with 8, which is also in both masks.
     */
    public void markAllDirty() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * Example: enabled holds null, safeUnbox gives false, so disabled is true; the title and retry
     * button go and the web view shows. With enabled true, all three views flip.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TicketingViewModel ticketingViewModel = this.viewModel;
        boolean enabled = false;
        boolean disabled;
        boolean showLoading;
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 13) != 0) {
                LiveData enabledLiveData;
                if (ticketingViewModel != null) {
                    enabledLiveData = ticketingViewModel.getEnabled();
                } else {
                    enabledLiveData = null;
                }
                updateLiveDataRegistration(0, enabledLiveData);
                enabled = ViewDataBinding.safeUnbox(enabledLiveData != null ? (Boolean) enabledLiveData.getValue() : null);
                // disabled is always the negation of enabled here.
                disabled = ViewDataBinding.safeUnbox(!enabled);
            } else {
                enabled = false;
                disabled = false;
            }
            if ((dirtyFlags & 14) != 0) {
                LiveData resultLiveData;
                if (ticketingViewModel != null) {
                    resultLiveData = ticketingViewModel.isLoading();
                } else {
                    resultLiveData = null;
                }
                updateLiveDataRegistration(1, resultLiveData);
                // The loading flag drives only the loading bar; null means hidden.
                showLoading = ViewDataBinding.safeUnbox(resultLiveData != null ? (Boolean) resultLiveData.getValue() : null);
            } else {
                showLoading = false;
            }
        } else {
            // enabled already starts false, so only these two need defaults.
            showLoading = false;
            disabled = false;
        }
        if ((dirtyFlags & 13) != 0) {
            RssBindings.setVisibleOrGone(this.titleText, enabled);
            RssBindings.setVisibleOrGone(this.retryButton, enabled);
            RssBindings.setVisibleOrGone(this.ticketWebView, disabled);
        }
        if ((dirtyFlags & 14) != 0) {
            RssBindings.setVisibleOrGone(this.loadingBar, showLoading);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i == 0) {
            return onChangeModelState((androidx.lifecycle.MutableLiveData) obj, i2);
        }
        if (i != 1) {
            return false;
        }
        return onChangeModelData((LiveData) obj, i2);
    }

    /**
     * Slots: 0 root, 1 web view, 2 title, 3 loading bar, 4 retry button; 2 is the registration
     * count. markAllDirty comes last, so the first bind finds every view with its tag cleared.
     */
    private TicketingBinding2(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 2, (TextView) objArr[2], (ProgressBar) objArr[3], (Button) objArr[4], (WebView) objArr[1]);
        this.titleText.setTag(null);
        this.mRootLayout = (ConstraintLayout) objArr[0];
        this.mRootLayout.setTag(null);
        this.loadingBar.setTag(null);
        this.retryButton.setTag(null);
        this.ticketWebView.setTag(null);
        setRootTag(view);
        markAllDirty();
    }
}
