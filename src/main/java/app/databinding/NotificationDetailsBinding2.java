/*
 * Shows a notification's subtitle, icon and HTML body from three LiveData of a
 * NotificationsViewModel, and links its action button back to the fragment. Setters and LiveData
 * changes set bits in mDirtyFlags. executeBindings clears the bits, re-registers the LiveData
 * whose masks match and updates only those views. The button gets one fixed listener built around
 * this binding. onItemClick reads mFragment only at click time.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.res2.ResourceIds;

public class NotificationDetailsBinding2 extends NotificationDetailsBinding implements app.listeners2.IndexedClickListener.ItemClickCallback {

    /**
     * Only the scroll view, slot 5, is found by id; slots 0 to 4 are tagged views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.scrollView, 5);
    }
    /**
     * The root layout is held here because the superclass constructor takes only the five views at
     * slots 1 to 5.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    /**
     * Built once in the constructor, with this binding as its callback and the id 1. It is created
     * before invalidateAll and never changes, so only the invalidateAll pass attaches it.
     */
    private final android.view.View.OnClickListener mCallback;

    public NotificationDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private NotificationDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 covers observer slots 0 to 2, used for body, subtitle and icon.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ScrollView) bindings[5]
            );
        this.mActionButton.setTag(null);
        this.mTitleText.setTag(null);
        this.mIconImage.setTag(null);
        this.mBodyText.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        mCallback = new app.listeners2.IndexedClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the only bit that attaches the click listener, and it also lies in every
                // other mask. The first pass therefore binds everything.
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
    public void setFragment(ch.dalranex.esmartlive.newui.ui.notifications.NotificationDetailsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x8 lies in none of executeBindings' masks, because the fragment affects no view and
            // is read only inside onItemClick. Setting it changes nothing visible until the next
            // click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(notifications.NotificationsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in all three data masks, so a new view model re-reads body, subtitle and
            // icon.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is body, slot 1 is subtitle and slot 2 is icon, matching the
        // updateLiveDataRegistration calls. Unknown slots return false and request no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData0((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLiveData1((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLiveData2((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData0(androidx.lifecycle.LiveData<java.lang.String> LiveData, int fieldId) {
        // fieldId 0 marks the whole LiveData as changed and sets bit 0x1, and returning true lets
        // the base class schedule the rebind. Slots 1 and 2 set 0x2 and 0x4 the same way.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData1(androidx.lifecycle.LiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData2(androidx.lifecycle.LiveData<java.lang.Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIconGet = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBody = null;
        java.lang.String viewModelSubtitleGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle = null;
        notifications.NotificationsViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIcon = null;
        java.lang.String viewModelBodyGet = null;

        // 0x37 is every bit except the fragment bit 0x8. Example: a body change gives 0x1. Only
        // the 0x31 block reads body, and only mBodyText is updated.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    // read viewModel.body
                    if (viewModel != null) {
                        viewModelBody = viewModel.getBody();
                    }
                // A null LiveData, as with a null view model, drops the slot 0 observer and leaves
                // the body text null.
                updateLiveDataRegistration(0, viewModelBody);


                if (viewModelBody != null) {
                    // read viewModel.body.getValue()
                    viewModelBodyGet = viewModelBody.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    // read viewModel.subtitle
                    if (viewModel != null) {
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
                updateLiveDataRegistration(1, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.getValue()
                    viewModelSubtitleGet = viewModelSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    // read viewModel.icon
                    if (viewModel != null) {
                        viewModelIcon = viewModel.getIcon();
                    }
                // safeUnbox turns a missing icon into 0, which is the value
                // mIconImage.setImageResource receives.
                updateLiveDataRegistration(2, viewModelIcon);


                    // read ViewDataBinding.safeUnbox(viewModel.icon.getValue())
                    viewModelIconGet = ViewDataBinding.safeUnbox(viewModelIcon != null ? viewModelIcon.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            this.mActionButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The subtitle LiveData feeds mTitleText. The body below goes through setHtmlText
            // rather than plain text.
            app.text.TextViewBindingAdapter.setTextIfChanged(this.mTitleText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.mIconImage.setImageResource(viewModelIconGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            app.bindings.RssBindings.setHtmlText(this.mBodyText, viewModelBodyGet);
        }
    }
    /**
     * Ignores position and view. If no fragment has been set, the click does nothing; otherwise
     * navigateBack is called on the fragment set most recently.
     */
    @Override
    public final void onItemClick(int position, android.view.View view) {
        boolean fragmentJavaLangObjectNull = false;
        ch.dalranex.esmartlive.newui.ui.notifications.NotificationDetailsFragment fragment = mFragment;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            fragment.navigateBack();
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.body
        flag 1 (0x2L): viewModel.subtitle
        flag 2 (0x4L): viewModel.icon
        flag 3 (0x8L): fragment
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidateAll
    flag mapping end
    */
}
