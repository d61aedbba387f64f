/*
 * Binds a toolbar: the HeaderViewModel's status message LiveData fills the title GothamTextView,
 * and a tap on the action button asks the controller to hide the keyboard for the stored Activity.
 * Setting the controller (bit 0x8) or a new message value (bit 0x1) marks mDirtyFlags and requests
 * a rebind; executeBindings takes the bits under the lock, re-registers the observer and writes
 * the text. The back button and icon view slots are null, and this class stores the presenter but
 * does not read it.
 */
package app.databinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import ch.dalranex.esmartlive.newui.ui.common.FooterViewModel;
import ch.dalranex.esmartlive.newui.ui.common.HeaderViewModel;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTextView;
import app.listeners2.IndexedClickListener;
import app.text.TextViewBindingAdapter;

public class ToolbarBinding extends BaseSettingsBinding implements IndexedClickListener.ItemClickCallback {

    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because the root, action button and title are all found by binding tag, filling
        // slots 0, 1 and 2.
        sViewsWithIds = null;
    }

    private final View.OnClickListener mCallback;

    public ToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , null
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , null
            , (GothamTextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // onItemClick ignores the listener's number 1 and handles every source the same way.
        mCallback = new IndexedClickListener(this, 1);
        invalidateFlags();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeData((LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts as a new message; it sets 0x1 and returns true so a rebind follows.
     */
    private boolean onChangeData(LiveData<String> Data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setPresenter(FooterViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setController(HeaderViewModel controller) {
        this.controller = controller;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * 0x10 replaces the all-ones start value and lies in mask 0x19, so the first pass attaches the
     * listener and reads the message.
     */
    public void invalidateFlags() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeaderViewModel controller = this.controller;
        LiveData<String> controllerStatusMessage = null;
        String controllerStatusMessageGetValueNullControllerStatusMessageGetValue = null;

        // 0x19 is 0x10 | 0x8 | 0x1: full rebind, new controller or new message. A null controller
        // drops the slot 0 registration and sets the title text to null.
        if ((dirtyFlags & 0x19L) != 0) {
                if (controller != null) {
                    // read controller.statusMessage
                    controllerStatusMessage = controller.getStatusMessage();
                }
                updateLiveDataRegistration(0, controllerStatusMessage);

                if (controllerStatusMessage != null) {
                    // read controller.statusMessage.getValue()
                    controllerStatusMessageGetValueNullControllerStatusMessageGetValue = controllerStatusMessage.getValue();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.actionButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setTextIfChanged(this.titleText, controllerStatusMessageGetValueNullControllerStatusMessageGetValue);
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

    @Override
    public final void onItemClick(int sourceId, View view) {
        HeaderViewModel controller = null;
        Activity activity = null;

        activity = this.activity;
        controller = this.controller;
        // controller != null
        boolean controllerJavaLangObjectNull = false;

        controllerJavaLangObjectNull = (controller) != (null);
        if (controllerJavaLangObjectNull) {
            controller.hideKeyboard(activity);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
