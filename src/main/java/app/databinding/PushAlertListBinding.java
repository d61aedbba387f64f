/*
 * Drives a notifications list screen from two LiveData values of a NotificationsViewModel: the
 * alerts Resource and the selected alert. The Resource status decides whether the progress bar,
 * RecyclerView or empty text is shown, and a non-null selection shows the container frame. Changes
 * only set bits in mDirtyFlags. executeBindings reads those bits once, adds its own bits to choose
 * whether the alert list needs an emptiness check, and then sets each view's visibility from the
 * results.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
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

import ch.dalranex.esmartlive.model.pushalert.IPushAlert;

import notifications.NotificationsViewModel;

import java.util.ArrayList;

public class PushAlertListBinding extends ListScreenBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public PushAlertListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views, indexes 0 to 4, all located without an id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private PushAlertListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: selectedAlert as id 0 and alerts as id 1.
        super(bindingComponent, root, 2
            , (TextView) bindings[3]
            , (FrameLayout) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[1]
            , (ProgressBar) bindings[2]
            );
        this.emptyText.setTag(null);
        this.containerFrame.setTag(null);
        this.contentLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bits: 0x1 selected alert changed, 0x2 alerts changed, 0x4 view model replaced, 0x8 full
     * rebind; executeBindings adds 0x10 or 0x20 to its local copy only.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // The ids match the updateLiveDataRegistration calls: 0 is the selected alert and 1 the
        // alerts list.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedAlert((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelAlerts((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedAlert(androidx.lifecycle.MutableLiveData ViewModelSelectedAlert, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAlerts(LiveData ViewModelAlerts, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable NotificationsViewModel ViewModel) {
        // 0x4 sits in both the 0xd and 0xe masks, so a new model refreshes the selection and the
        // list status.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        boolean statusLoading = false;
        // viewModel.selectedAlert.getValue() != null
        boolean detailsData;
        Resource viewModelAlertsGet;
        boolean statusError;
        boolean recyclerVisible;

        // 0xf is any input bit; 0xd selects the selection path and 0xe the alerts path, so a
        // change to one LiveData leaves the other path's views alone.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData viewModelSelectedAlert = null;
                if (viewModel != null) {
                    viewModelSelectedAlert = viewModel.getSelectedAlert();
                }
                updateLiveDataRegistration(0, viewModelSelectedAlert);
                // Only whether a selected alert exists matters here; a missing LiveData counts the
                // same as a null value.
                detailsData = (viewModelSelectedAlert != null
                        ? (IPushAlert) viewModelSelectedAlert.getValue() : null) != null;
            } else {
                detailsData = false;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData viewModelAlerts = null;
                if (viewModel != null) {
                    viewModelAlerts = viewModel.getAlerts();
                }
                updateLiveDataRegistration(1, viewModelAlerts);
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
                // A null Resource or a null status counts as neither loading nor error.
                if (viewModelAlertsStatus != null) {
                    statusLoading = viewModelAlertsStatus.isLoading();
                    statusError = viewModelAlertsStatus.isError();
                } else {
                    statusError = false;
                    statusLoading = false;
                }
                // 0x10 asks for the data emptiness check, which an error makes needless
                if ((dirtyFlags & 0xeL) != 0) {
                    // Example: an error status sets 0x20, which skips the emptiness check, and the
                    // empty text is then shown whatever the data holds.
                    if (statusError) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // The list is shown whenever the status is not loading, error included.
                recyclerVisible = !statusLoading;
            } else {
                viewModelAlertsGet = null;
                recyclerVisible = false;
                statusError = false;
            }
        } else {
            viewModelAlertsGet = null;
            detailsData = false;
            recyclerVisible = false;
            statusError = false;
        }
        boolean alertsEmpty;
        if ((dirtyFlags & 0x10L) != 0) {
            ArrayList viewModelAlertsGetData;
            if (viewModelAlertsGet != null) {
                viewModelAlertsGetData = (ArrayList) viewModelAlertsGet.data;
            } else {
                viewModelAlertsGetData = null;
            }
            // A null data list and an empty one both count as empty. Example: a status that is
            // neither loading nor error with three alerts gives false, so the empty text is
            // hidden, the list shown and the progress bar hidden.
            alertsEmpty = viewModelAlertsGetData == null || viewModelAlertsGetData.size() == 0;
        } else {
            alertsEmpty = false;
        }
        // Outside the alerts path this value is false but is not applied, because the same 0xe
        // test guards the setters below.
        boolean emptyTextVisible = (dirtyFlags & 0xeL) != 0 ? statusError ? true : alertsEmpty : false;
        if ((dirtyFlags & 0xeL) != 0) {
            RssBindings.setVisibleOrGone(this.emptyText, emptyTextVisible);
            RssBindings.setVisibleOrGone(this.recyclerView, recyclerVisible);
            RssBindings.setVisibleOrGone(this.progressBar, statusLoading);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Shown only while a selected alert exists.
            RssBindings.setVisibleOrGone(this.containerFrame, detailsData);
        }
    }
}
