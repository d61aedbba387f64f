/*
 * Binds a header tile: a HeaderViewModel drives the title text and the back button's visibility
 * and icon, a FooterViewModel drives the icon view's visibility and toggle image, and the three
 * buttons forward clicks to those models. Four LiveData slots are observed: 0 status message, 1
 * extra-button info, 2 toggleable, 3 expanded. Each change, like each setter, ORs one bit into
 * mDirtyFlags: 0x1 to 0x8 for the slots, 0x10 presenter, 0x20 activity, 0x40 controller, 0x80 full
 * rebind. executeBindings takes the bits under the lock and refreshes only the views whose masks
 * they hit.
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

import app.bindings.RssBindings;
import ch.dalranex.esmartlive.newui.ui.common.FooterViewModel;
import ch.dalranex.esmartlive.newui.ui.common.HeaderExtraButtonInfo;
import ch.dalranex.esmartlive.newui.ui.common.HeaderViewModel;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTextView;
import app.listeners2.IndexedClickListener;
import app.text.TextViewBindingAdapter;

public class ItemTileBinding extends BaseSettingsBinding implements IndexedClickListener.ItemClickCallback {

    /**
     * Null because every view in this layout is found by its binding tag; none is located by ID
     * alone.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private final View.OnClickListener mCallbackThree;
    private final View.OnClickListener mCallbackOne;
    private final View.OnClickListener mCallbackTwo;

    public ItemTileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    /**
     * Slot 0 is the root layout, 1 the action button, 2 the title, 3 the back button and 4 the
     * icon view; the local field count 4 matches the four LiveData slots.
     */
    private ItemTileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (GothamTextView) bindings[2]
            );
        this.backButton.setTag(null);
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Each listener's number returns as sourceId in onItemClick: 1 for the action button, 2
        // for the back button, 3 for the icon view, as wired in executeBindings.
        mCallbackThree = new IndexedClickListener(this, 3);
        mCallbackOne = new IndexedClickListener(this, 1);
        mCallbackTwo = new IndexedClickListener(this, 2);
        invalidateFlags();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeData((LiveData<String>) object, fieldId);
        case 1 :
            return onChangeData1((LiveData<HeaderExtraButtonInfo>) object, fieldId);
        case 2 :
            return onChangeData2((LiveData<Boolean>) object, fieldId);
        case 3 :
            return onChangeData3((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts as a new status message; it sets 0x1 and returns true so a rebind is
     * requested, while any other id returns false.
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
    private boolean onChangeData1(LiveData<HeaderExtraButtonInfo> Data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeData2(LiveData<Boolean> Data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeData3(LiveData<Boolean> Data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setPresenter(FooterViewModel presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setController(HeaderViewModel controller) {
        this.controller = controller;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Sets 0x80 alone, replacing the all-ones start value; 0x80 is in every mask, so the first
     * pass attaches the listeners and fills every view.
     */
    public void invalidateFlags() {
        synchronized(this) {
            mDirtyFlags = 0x80L;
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
        FooterViewModel presenter = this.presenter;
        HeaderViewModel controller = this.controller;
        String controllerStatusMessageGetValueNullControllerStatusMessageGetValue = null;
        boolean controllerExtraButtonInfoVisible = false;
        int controllerExtraButtonInfoIconResourceId = 0;
        HeaderExtraButtonInfo controllerExtraButtonInfoGetValueNullControllerExtraButtonInfoGetValue = null;
        boolean presenterEnabledGetValueNullPresenterEnabledGetValue;
        boolean presenterExpandedGetValueNullPresenterExpandedGetValue;

        // 0x9c is the union of the toggleable mask 0x94 and the expanded mask 0x98. Example: only
        // the expanded LiveData changes, flags 0x8, so 0x98 matches while 0x94 does not, and only
        // the toggle image is redrawn.
        if ((dirtyFlags & 0x9cL) != 0) {
            if ((dirtyFlags & 0x94L) != 0) {
                LiveData<Boolean> presenterEnabled = null;
                if (presenter != null) {
                    // read presenter.toggleable
                    presenterEnabled = presenter.getToggleable();
                }
                updateLiveDataRegistration(2, presenterEnabled);
                // A null presenter, LiveData or value unboxes to false, which hides the icon view.
                presenterEnabledGetValueNullPresenterEnabledGetValue = ViewDataBinding.safeUnbox(presenterEnabled != null ? presenterEnabled.getValue() : null);
            } else {
                presenterEnabledGetValueNullPresenterEnabledGetValue = false;
            }
            if ((dirtyFlags & 0x98L) != 0) {
                LiveData<Boolean> presenterExpanded = null;
                if (presenter != null) {
                    // read presenter.expanded
                    presenterExpanded = presenter.getExpanded();
                }
                updateLiveDataRegistration(3, presenterExpanded);
                presenterExpandedGetValueNullPresenterExpandedGetValue = ViewDataBinding.safeUnbox(presenterExpanded != null ? presenterExpanded.getValue() : null);
            } else {
                presenterExpandedGetValueNullPresenterExpandedGetValue = false;
            }
        } else {
            presenterExpandedGetValueNullPresenterExpandedGetValue = false;
            presenterEnabledGetValueNullPresenterEnabledGetValue = false;
        }

        // 0xc3 joins the title mask 0xc1 and the back-button mask 0xc2; each inner branch
        // re-registers only its own slot.
        if ((dirtyFlags & 0xc3L) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData<String> controllerStatusMessage = null;
                if (controller != null) {
                    // read controller.statusMessage
                    controllerStatusMessage = controller.getStatusMessage();
                }
                updateLiveDataRegistration(0, controllerStatusMessage);
                if (controllerStatusMessage != null) {
                    controllerStatusMessageGetValueNullControllerStatusMessageGetValue = controllerStatusMessage.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData<HeaderExtraButtonInfo> controllerExtraButtonInfo = null;
                if (controller != null) {
                    // read controller.extraButtonInfo
                    controllerExtraButtonInfo = controller.getExtraButtonInfo();
                }
                updateLiveDataRegistration(1, controllerExtraButtonInfo);
                if (controllerExtraButtonInfo != null) {
                    controllerExtraButtonInfoGetValueNullControllerExtraButtonInfoGetValue = controllerExtraButtonInfo.getValue();
                }
                // With no button info the locals stay false and 0, so the back button is gone and
                // is given resource id 0.
                if (controllerExtraButtonInfoGetValueNullControllerExtraButtonInfoGetValue != null) {
                    controllerExtraButtonInfoVisible = controllerExtraButtonInfoGetValueNullControllerExtraButtonInfoGetValue.isVisible();
                    controllerExtraButtonInfoIconResourceId = controllerExtraButtonInfoGetValueNullControllerExtraButtonInfoGetValue.getIconResourceId();
                }
            }
        }
        // The listeners never change after construction, so they are attached only on the
        // full-rebind bit.
        if ((dirtyFlags & 0x80L) != 0) {
            this.backButton.setOnClickListener(mCallbackTwo);
            this.actionButton.setOnClickListener(mCallbackOne);
            this.iconView.setOnClickListener(mCallbackThree);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            RssBindings.setVisibleOrGone(this.backButton, controllerExtraButtonInfoVisible);
            this.backButton.setImageResource(controllerExtraButtonInfoIconResourceId);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            RssBindings.setVisibleOrGone(this.iconView, presenterEnabledGetValueNullPresenterEnabledGetValue);
        }
        if ((dirtyFlags & 0x98L) != 0) {
            // The icon view and the unboxed expanded value, false when missing, go to
            // FooterViewModel.setToggleImage.
            FooterViewModel.setToggleImage(this.iconView, presenterExpandedGetValueNullPresenterExpandedGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // A null controller or message passes null as the title text.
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
        switch (sourceId) {
            case 3: {
                FooterViewModel presenter = null;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenter = this.presenter;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.emitCurrentClick();
                }
                break;
            }
            case 1: {
                HeaderViewModel controller = null;
                // controller != null
                boolean controllerJavaLangObjectNull = false;
                Activity activity = null;

                activity = this.activity;
                controller = this.controller;
                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {
                    controller.hideKeyboard(activity);
                }
                break;
            }
            case 2: {
                HeaderViewModel controller = null;
                // controller != null
                boolean controllerJavaLangObjectNull = false;

                controller = this.controller;
                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {
                    controller.triggerExtraButton();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
