/*
 * Shows a news list screen driven by a NewsFeedViewModel, switching an empty message, the list, a
 * loading bar and a container between visible and gone. Two observed LiveData values, a new model
 * and the initial rebind each set a bit in mDirtyFlags. executeBindings takes and clears those
 * bits, re-reads only the flagged values and updates only the views that depend on them.
 * Registration 0 (the article value) sets bit 1, registration 1 (the status value) sets bit 2,
 * setModel sets 4 and markAllDirty sets 8.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.RssBindings;
import app.news.NewsFeedViewModel;
import app.repository.Resource;

import java.util.ArrayList;

import org.mcsoxford.rss.RSSItem;

public class NotificationListBinding extends ListFragmentBinding {
    /**
     * Null, so mapBindings gets no id-to-slot map when it fills the five slots.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor then overwrites it with 8 through markAllDirty,
     * and the first executeBindings passes every mask.
     */
    private long mDirtyFlags = -1L;

    public NotificationListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    /**
     * Called for registration 0 (the article value): change id 0 sets bit 1, which the 13 mask
     * (1|4|8) tests. Any other id returns false, so no rebind is requested.
     */
    private boolean onChangeDetailsLiveData(LiveData liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Called for registration 1 (the status value): sets bit 2, which the 14 mask (2|4|8) tests.
     */
    private boolean onChangeListLiveData(LiveData liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the model and sets bit 4, which both the 13 and 14 masks include. The next pass
     * therefore re-reads both LiveData values from the new model and moves both registrations onto
     * them.
     */
    @Override
    public void setModel(NewsFeedViewModel newsFeedViewModel) {
        this.mModel = newsFeedViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Replaces all pending bits with 8 rather than adding to them; 8 is in every mask.
     */
    public void markAllDirty() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * Snapshots and clears the bits under the lock, so changes that arrive mid-pass set fresh bits
     * for the next pass. Example: the status becomes a non-error, not loading, with an empty data
     * list. Bit 2 is set and bit 16 is added, listEmpty is true, so showEmpty and showList are
     * both true and the loading bar goes; the container is untouched because no bit of 13 is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NewsFeedViewModel newsFeedViewModel = this.mModel;
        boolean showEmpty = false;
        boolean hasDetails;
        Resource resource;
        boolean isError;
        boolean isLoading;
        boolean showList;
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 13) != 0) {
                LiveData detailsLiveData;
                if (newsFeedViewModel != null) {
                    detailsLiveData = newsFeedViewModel.getArticles();
                } else {
                    detailsLiveData = null;
                }
                // Moves registration 0 onto the current LiveData, or drops it when the model is
                // null.
                updateLiveDataRegistration(0, detailsLiveData);
                RSSItem rssItem = detailsLiveData != null ? (RSSItem) detailsLiveData.getValue() : null;
                // The container is shown only while the article value holds a non-null item.
                if (rssItem != null) {
                    hasDetails = true;
                } else {
                    hasDetails = false;
                }
            } else {
                hasDetails = false;
            }
            if ((dirtyFlags & 14) != 0) {
                LiveData listLiveData;
                if (newsFeedViewModel != null) {
                    listLiveData = newsFeedViewModel.getStatus();
                } else {
                    listLiveData = null;
                }
                updateLiveDataRegistration(1, listLiveData);
                if (listLiveData != null) {
                    resource = (Resource) listLiveData.getValue();
                } else {
                    resource = null;
                }
                Resource.Status status;
                if (resource != null) {
                    status = resource.status;
                } else {
                    status = null;
                }
                if (status != null) {
                    isError = status.isError();
                    isLoading = status.isLoading();
                } else {
                    isLoading = false;
                    isError = false;
                }
                // Local bits 16 and 32 record whether the status was an error; only bit 16 leads
                // to the data-list check below.
                if ((dirtyFlags & 14) != 0) {
                    if (isError) {
                        dirtyFlags |= 32;
                    } else {
                        dirtyFlags |= 16;
                    }
                }
                // A null status counts as not loading, so the list is shown.
                showList = !isLoading;
            } else {
                resource = null;
                showList = false;
                isLoading = false;
                isError = false;
            }
        } else {
            resource = null;
            hasDetails = false;
            showList = false;
            isLoading = false;
            isError = false;
        }
        // Only evaluated when the status is not an error
        boolean listEmpty;
        if ((dirtyFlags & 16) != 0) {
            ArrayList arrayList;
            if (resource != null) {
                arrayList = (ArrayList) resource.data;
            } else {
                arrayList = null;
            }
            if (arrayList == null || arrayList.size() == 0) {
                listEmpty = true;
            } else {
                listEmpty = false;
            }
        } else {
            listEmpty = false;
        }
        if ((dirtyFlags & 14) != 0) {
            // An error always shows the empty text; otherwise the text follows listEmpty, which
            // treats null data like an empty list.
            showEmpty = isError ? true : listEmpty;
        }
        if ((dirtyFlags & 14) != 0) {
            RssBindings.setVisibleOrGone(this.emptyText, showEmpty);
            RssBindings.setVisibleOrGone(this.listView, showList);
            RssBindings.setVisibleOrGone(this.loadingBar, isLoading);
        }
        if ((dirtyFlags & 13) != 0) {
            RssBindings.setVisibleOrGone(this.containerLayout, hasDetails);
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
            return onChangeListLiveData((LiveData) obj, i2);
        }
        if (i != 1) {
            return false;
        }
        return onChangeDetailsLiveData((LiveData) obj, i2);
    }

    /**
     * Slots from mapBindings: 0 root layout, 1 list, 2 loading bar, 3 empty text, 4 container. The
     * 2 passed up is the number of LiveData registrations used above. Tags are cleared before
     * markAllDirty schedules the first bind.
     */
    private NotificationListBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 2, (TextView) objArr[3], (RecyclerView) objArr[1], (FrameLayout) objArr[4], (ConstraintLayout) objArr[0], (ProgressBar) objArr[2]);
        this.emptyText.setTag(null);
        this.listView.setTag(null);
        this.containerLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.loadingBar.setTag(null);
        setRootTag(view);
        markAllDirty();
    }
}
