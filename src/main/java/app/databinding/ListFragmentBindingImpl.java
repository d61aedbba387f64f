/*
 * Drives the visibility of the empty text, the list and the progress bar from the status LiveData
 * of a NewsFeedViewModel. setModel and LiveData change callbacks set bits in dirtyFlags under the
 * instance lock and schedule a rebind. executeBindings takes and clears those bits, registers the
 * current status LiveData as observed field 0, derives three booleans from its Resource and passes
 * them to RssBindings.setVisibleOrGone. onFieldChange routes changes to field 0 into
 * onChangeModelStatus, which is how a new status value triggers another pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.bindings.RssBindings;
import app.news.NewsFeedViewModel;

public class ListFragmentBindingImpl extends ListFragmentBinding  {

    /**
     * With no id table, all four slots are filled only from the tags the views carry.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Holds the layout's outer view here, because the base class's rootLayout field receives null.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout4;
    // bit 0: model.status changed, bit 1: model set, bit 2: full rebind,
    // bit 3: status is no error, bit 4: status is an error
    private long dirtyFlags = 0xffffffffffffffffL;

    public ListFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 the outer layout, 1 emptyText, 2 listView, 3 loadingBar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observed-field slot, used by the status LiveData as field 0.
        // containerLayout and rootLayout are passed as null, so those base fields stay null in
        // this binding.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.FrameLayout) null
            , (androidx.constraintlayout.widget.ConstraintLayout) null
            , (android.widget.ProgressBar) bindings[3]
            );
        this.emptyText.setTag(null);
        this.listView.setTag(null);
        this.rootLayout4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.loadingBar.setTag(null);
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
    public void setModel(NewsFeedViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 1 makes the next executeBindings read model.status again and re-register it.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void forceRebind() {
        synchronized(this) {
            // Bit 2 alone, which falls inside the 0x7 mask, so the first pass reads everything.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the status LiveData registered in executeBindings; any other id is
                // not tracked.
                return onChangeModelStatus((androidx.lifecycle.LiveData<app.repository.Resource<java.util.ArrayList<org.mcsoxford.rss.RSSItem>>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelStatus(androidx.lifecycle.LiveData<app.repository.Resource<java.util.ArrayList<org.mcsoxford.rss.RSSItem>>> ModelStatus, int fieldId) {
        // Only fieldId 0 sets bit 0 and returns true, which asks the base class for a rebind.
        // Other ids change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a copy and clearing the field under the lock means a change that arrives during
        // this pass sets fresh bits and causes another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.news.NewsFeedViewModel model = mModel;
        java.util.ArrayList<org.mcsoxford.rss.RSSItem> modelStatusGetData = null;
        boolean emptyTextVisible = false;
        app.repository.Resource<java.util.ArrayList<org.mcsoxford.rss.RSSItem>> modelStatusGet;
        boolean modelStatusStatusIsError;
        boolean modelStatusStatusIsLoading;
        boolean modelStatusIsLoadingNot;

        // Any of bits 0 to 2 means the status, the model or the whole binding changed. If none is
        // set, nothing is read and no view is touched.
        if ((dirtyFlags & 0x7L) != 0) {
                androidx.lifecycle.LiveData<app.repository.Resource<java.util.ArrayList<org.mcsoxford.rss.RSSItem>>> modelStatus;
                if (model != null) {
                    // read model.status
                    modelStatus = model.getStatus();
                } else {
                    modelStatus = null;
                }
                // Moves the observer to the current LiveData, or drops it when that is null, so
                // later values arrive as field id 0.
                updateLiveDataRegistration(0, modelStatus);

                if (modelStatus != null) {
                    // read model.status.getValue()
                    modelStatusGet = modelStatus.getValue();
                } else {
                    modelStatusGet = null;
                }

                app.repository.Resource.Status modelStatusGetStatus;
                if (modelStatusGet != null) {
                    // read model.status.getValue().status
                    modelStatusGetStatus = modelStatusGet.status;
                } else {
                    modelStatusGetStatus = null;
                }

                if (modelStatusGetStatus != null) {
                    // read model.status.getValue().status.isError()
                    modelStatusStatusIsError = modelStatusGetStatus.isError();
                    // read model.status.getValue().status.isLoading()
                    modelStatusStatusIsLoading = modelStatusGetStatus.isLoading();
                } else {
                    // A null model, LiveData, value or status leaves both flags false, the same
                    // result as a status that is neither loading nor an error.
                    modelStatusStatusIsLoading = false;
                    modelStatusStatusIsError = false;
                }
            // Bits 3 and 4 are set only on this local copy. They decide below whether the data's
            // emptiness has to be computed.
            if((dirtyFlags & 0x7L) != 0) {
                if(modelStatusStatusIsError) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read !model.status.isLoading()
                modelStatusIsLoadingNot = !modelStatusStatusIsLoading;
        } else {
            modelStatusGet = null;
            modelStatusStatusIsLoading = false;
            modelStatusStatusIsError = false;
            modelStatusIsLoadingNot = false;
        }
        boolean modelStatusGetDataIsEmpty;
        // The data is read only when the status is not an error. For an error the empty check is
        // skipped, because the error alone decides what emptyText gets.
        if ((dirtyFlags & 0x8L) != 0) {
            if (modelStatusGet != null) {
                // read model.status.getValue().data
                modelStatusGetData = modelStatusGet.data;
            }
            // A null list and a list of size 0 both count as empty. For example, a non-error
            // status with 0 items gives true.
            modelStatusGetDataIsEmpty = modelStatusGetData == null || modelStatusGetData.size() == 0;
        } else {
            modelStatusGetDataIsEmpty = false;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Worked cases: an error gives true whatever the data. Loading with null data also
            // gives true, so emptyText and loadingBar both get true. Success with 3 items gives
            // false.
            emptyTextVisible = modelStatusStatusIsError ? true : modelStatusGetDataIsEmpty;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            RssBindings.setVisibleOrGone(this.emptyText, emptyTextVisible);
            // listView gets true except while the status is loading, and loadingBar gets the
            // opposite value.
            RssBindings.setVisibleOrGone(this.listView, modelStatusIsLoadingNot);
            RssBindings.setVisibleOrGone(this.loadingBar, modelStatusStatusIsLoading);
        }
    }
}
