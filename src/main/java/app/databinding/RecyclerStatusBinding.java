/*
 * Shows a notification list's load state from one observed LiveData, the alerts Resource of a
 * NotificationsViewModel: the progress bar while loading, the RecyclerView otherwise, and the
 * empty text on an error or when the list holds nothing. Inputs set bits in mDirtyFlags and
 * request a rebind. executeBindings takes the bits, reads the Resource status, adds a local bit
 * that decides whether the data list is checked for emptiness, and then applies all three
 * visibilities together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.RssBindings;
import app.repository.Resource;

import notifications.NotificationsViewModel;

import java.util.ArrayList;

public class RecyclerStatusBinding extends ListScreenBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public RecyclerStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views, indexes 0 to 3, with no id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private RecyclerStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // null goes into the base's second view slot, the one PushAlertListBinding fills with its
        // container frame; nothing in this class reads it.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , null
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[1]
            , (ProgressBar) bindings[2]
            );
        this.emptyText.setTag(null);
        this.contentLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bits: 0x1 alerts value changed, 0x2 view model replaced, 0x4 full rebind; executeBindings
     * adds 0x8 or 0x10 to its local copy.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAlerts((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAlerts(LiveData ViewModelAlerts, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable NotificationsViewModel ViewModel) {
        // 0x2 is in the 0x7 mask, so a new model has its alerts LiveData fetched and registered on
        // the next pass.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        NotificationsViewModel viewModel = this.viewModel;
        ArrayList viewModelAlertsGetData = null;
        boolean emptyTextVisible = false;
        Resource viewModelAlertsGet;
        boolean statusLoading;
        boolean statusError;
        boolean recyclerVisible;

        // 0x7 covers every input bit, so any change reads the whole Resource again; this binding
        // has a single output path.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData viewModelAlerts = null;
            if (viewModel != null) {
                viewModelAlerts = viewModel.getAlerts();
            }
            // Slot 0 follows the current model's alerts, or nothing when viewModel is null.
            updateLiveDataRegistration(0, viewModelAlerts);
            if (viewModelAlerts != null) {
                viewModelAlertsGet = (Resource) viewModelAlerts.getValue();
            } else {
                viewModelAlertsGet = null;
            }
            Resource.Status viewModelAlertsStatus;
            if (viewModelAlertsGet != null) {
                viewModelAlertsStatus = viewModelAlertsGet.status;
            } else {
                viewModelAlertsStatus = null;
            }
            // A null Resource or status leaves both flags false, so the list is shown and the
            // empty text depends on the data check.
            if (viewModelAlertsStatus != null) {
                statusLoading = viewModelAlertsStatus.isLoading();
                statusError = viewModelAlertsStatus.isError();
            } else {
                statusError = false;
                statusLoading = false;
            }
            // 0x8 asks for the data emptiness check, which an error makes needless
            if ((dirtyFlags & 0x7L) != 0) {
                if (statusError) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // Shown whenever the status is not loading, error included.
            recyclerVisible = !statusLoading;
        } else {
            viewModelAlertsGet = null;
            statusError = false;
            statusLoading = false;
            recyclerVisible = false;
        }
        boolean alertsEmpty;
        if ((dirtyFlags & 0x8L) != 0) {
            if (viewModelAlertsGet != null) {
                viewModelAlertsGetData = (ArrayList) viewModelAlertsGet.data;
            }
            // Null data and a zero-size list both count as empty.
            alertsEmpty = viewModelAlertsGetData == null || viewModelAlertsGetData.size() == 0;
        } else {
            alertsEmpty = false;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: an error status gives true with no data check; a non-error status with an
            // empty list also gives true; a non-error status with two items gives false.
            emptyTextVisible = statusError ? true : alertsEmpty;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            RssBindings.setVisibleOrGone(this.emptyText, emptyTextVisible);
            RssBindings.setVisibleOrGone(this.recyclerView, recyclerVisible);
            RssBindings.setVisibleOrGone(this.progressBar, statusLoading);
        }
    }
}
