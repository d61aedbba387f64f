/*
 * Binds a form of two auto-complete text inputs and three check boxes to a
 * PublicTransportViewModel in both directions. The model's five LiveData values flow into the
 * views in executeBindings. Five inverse listeners push user edits back into the same LiveData
 * objects. A long of dirty bits records which values must be reread, and the setter, the LiveData
 * callbacks and executeBindings all share it under the object's lock. A click on the primary icon
 * reaches onItemClick, which starts model.search().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.text.CompoundButtonBindingAdapter;
import app.text.TextViewBindingAdapter;
import app.listeners2.IndexedClickListener;
import app.res2.ResourceIds;
import app.scenes.PublicTransportViewModel;

/**
 * Implements ItemClickCallback so that the IndexedClickListener built in the constructor can hand
 * clicks on primaryIconView back to onItemClick.
 */
public class AutoCompleteFormBinding extends ScheduleFormBinding implements IndexedClickListener.ItemClickCallback {
    /**
     * Maps the ids of the two clear icons, the guideline and the divider to slots 7 to 10 of the
     * array that mapBindings fills; executeBindings never touches these four views.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    private InverseBindingListener firstCheckedListener;
    private InverseBindingListener firstTextListener;
    private InverseBindingListener secondCheckedListener;
    private InverseBindingListener secondTextListener;
    private InverseBindingListener thirdCheckedListener;
    /**
     * Pending work as bits: 1 directOnly, 2 departureStation, 4 withTransfers, 8 arrivalStation,
     * 16 wheelchairAccess, 32 model replaced and 64 first bind; after construction every read and
     * write happens inside synchronized (this).
     */
    private long dirtyFlags;
    /**
     * Attached to primaryIconView once, during the first bind, and forwards the click to
     * onItemClick.
     */
    private final View.OnClickListener clickListener;
    /**
     * Root layout from slot 0, used only in the constructor, where its tag is cleared.
     */
    private final ConstraintLayout rootLayout;

    static {
        VIEW_IDS.put(ResourceIds.clearIconFirst, 7);
        VIEW_IDS.put(ResourceIds.clearIconSecond, 8);
        VIEW_IDS.put(ResourceIds.scheduleGuideline, 9);
        VIEW_IDS.put(ResourceIds.scheduleDivider, 10);
    }

    public AutoCompleteFormBinding(DataBindingComponent component, View view) {
        // Eleven binding slots are mapped from the inflated view, with no included layouts.
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, null, VIEW_IDS));
    }

    // Two-way bindings: each listener writes the view's state back into the model.
    class firstCheckedListener implements InverseBindingListener {
        @Override
        public void onChange() {
            // Copies checkBoxFirst's state into withTransfers, the LiveData that executeBindings
            // feeds back into checkBoxFirst under mask 100; with no model or no withTransfers the
            // click is not stored anywhere.
            boolean isChecked = checkBoxFirst.isChecked();
            PublicTransportViewModel publicTransportViewModel = model;
            if (publicTransportViewModel != null) {
                MutableLiveData withTransfers = publicTransportViewModel.withTransfers;
                if (withTransfers != null) {
                    withTransfers.setValue(isChecked);
                }
            }
        }
    }

    /**
     * Writes checkBoxSecond into wheelchairAccess, which drives checkBoxSecond back under mask
     * 112.
     */
    class secondCheckedListener implements InverseBindingListener {
        @Override
        public void onChange() {
            boolean isChecked = checkBoxSecond.isChecked();
            PublicTransportViewModel publicTransportViewModel = model;
            if (publicTransportViewModel != null) {
                MutableLiveData wheelchairAccess = publicTransportViewModel.wheelchairAccess;
                if (wheelchairAccess != null) {
                    wheelchairAccess.setValue(isChecked);
                }
            }
        }
    }

    /**
     * Writes checkBoxThird into directOnly, which drives checkBoxThird back under mask 97.
     */
    class thirdCheckedListener implements InverseBindingListener {
        @Override
        public void onChange() {
            boolean isChecked = checkBoxThird.isChecked();
            PublicTransportViewModel publicTransportViewModel = model;
            if (publicTransportViewModel != null) {
                MutableLiveData directOnly = publicTransportViewModel.directOnly;
                if (directOnly != null) {
                    directOnly.setValue(isChecked);
                }
            }
        }
    }

    /**
     * Writes the current text of inputFirst as a String into departureStation, which sets
     * inputFirst's text under mask 98.
     */
    class firstTextListener implements InverseBindingListener {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(inputFirst);
            PublicTransportViewModel publicTransportViewModel = model;
            if (publicTransportViewModel != null) {
                MutableLiveData departureStation = publicTransportViewModel.departureStation;
                if (departureStation != null) {
                    departureStation.setValue(textString);
                }
            }
        }
    }

    /**
     * Writes the text of inputSecond into arrivalStation, which sets inputSecond's text under mask
     * 104.
     */
    class secondTextListener implements InverseBindingListener {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(inputSecond);
            PublicTransportViewModel publicTransportViewModel = model;
            if (publicTransportViewModel != null) {
                MutableLiveData arrivalStation = publicTransportViewModel.arrivalStation;
                if (arrivalStation != null) {
                    arrivalStation.setValue(textString);
                }
            }
        }
    }

    /**
     * Handles local field 2, registered as withTransfers in executeBindings, and marks bit 4. Only
     * field id 0 counts as a change, and a true result makes the framework schedule a rebind.
     */
    private boolean onChangeCheckedSecond(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1, departureStation, marks bit 2.
     */
    private boolean onChangeTextFirst(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3, arrivalStation, marks bit 8.
     */
    private boolean onChangeTextSecond(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 4, wheelchairAccess, marks bit 16.
     */
    private boolean onChangeCheckedThird(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0, directOnly, marks bit 1.
     */
    private boolean onChangeCheckedFirst(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 32 is part of all five read masks, so the next pass rereads every value and moves all
     * five LiveData registrations to the new model's objects. Unlike markDirty, it ORs its bit
     * into the pending ones.
     */
    @Override
    public void setModel(PublicTransportViewModel publicTransportViewModel) {
        this.model = publicTransportViewModel;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Replaces all pending bits with 64 alone. Because 64 is in every read mask and also gates the
     * listener setup, the next pass reads everything and attaches the listeners, so the bits it
     * drops are still covered.
     */
    public void markDirty() {
        synchronized (this) {
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int i, View view) {
        PublicTransportViewModel publicTransportViewModel = this.model;
        if (publicTransportViewModel != null) {
            publicTransportViewModel.search();
        }
    }

    @Override
    protected void executeBindings() {
        long j;
        // Takes and clears the bits in one locked step, so a LiveData change arriving while the
        // views are updated sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PublicTransportViewModel publicTransportViewModel = this.model;
        boolean directOnly;
        String departure;
        boolean withTransfers;
        String arrival;
        boolean wheelchairAccess;
        // 127 covers all seven bits, and each inner mask joins one field bit with 32 and 64.
        // Example: a new arrivalStation value sets bit 8, so j is 8 and only j & 104 is non-zero;
        // only arrival is read and only inputSecond changes.
        if ((j & 127L) != 0) {
            if ((j & 97L) != 0) {
                LiveData directOnlyData = publicTransportViewModel != null ? publicTransportViewModel.directOnly : null;
                // Re-registers local field 0 on whatever directOnly LiveData the current model
                // holds, or on null without a model; unboxing turns a missing model, LiveData or
                // value into false.
                updateLiveDataRegistration(0, directOnlyData);
                directOnly = ViewDataBinding.safeUnbox(directOnlyData != null ? (Boolean) directOnlyData.getValue() : null);
            } else {
                // The false or null defaults on these else branches never reach a view, because
                // each setter below is guarded by the same mask as its read.
                directOnly = false;
            }
            if ((j & 98L) != 0) {
                LiveData departureData = publicTransportViewModel != null ? publicTransportViewModel.departureStation : null;
                updateLiveDataRegistration(1, departureData);
                // A null model, LiveData or value leaves departure null, and that null is passed
                // to the input unchanged.
                departure = departureData != null ? (String) departureData.getValue() : null;
            } else {
                departure = null;
            }
            if ((j & 100L) != 0) {
                LiveData withTransfersData = publicTransportViewModel != null ? publicTransportViewModel.withTransfers : null;
                updateLiveDataRegistration(2, withTransfersData);
                withTransfers = ViewDataBinding.safeUnbox(withTransfersData != null ? (Boolean) withTransfersData.getValue() : null);
            } else {
                withTransfers = false;
            }
            if ((j & 104L) != 0) {
                LiveData arrivalData = publicTransportViewModel != null ? publicTransportViewModel.arrivalStation : null;
                updateLiveDataRegistration(3, arrivalData);
                arrival = arrivalData != null ? (String) arrivalData.getValue() : null;
            } else {
                arrival = null;
            }
            if ((j & 112L) != 0) {
                LiveData wheelchairData = publicTransportViewModel != null ? publicTransportViewModel.wheelchairAccess : null;
                updateLiveDataRegistration(4, wheelchairData);
                wheelchairAccess = ViewDataBinding.safeUnbox(wheelchairData != null ? (Boolean) wheelchairData.getValue() : null);
            } else {
                wheelchairAccess = false;
            }
        } else {
            // No bit is set here, so none of the guarded view updates below will run.
            departure = null;
            arrival = null;
            wheelchairAccess = false;
            directOnly = false;
            withTransfers = false;
        }
        // Bit 0x40 is only set for the initial bind, when the listeners are attached.
        if ((j & 64L) != 0) {
            // The listeners are installed only on the first bind; passes for model or value
            // changes leave them in place.
            this.primaryIconView.setOnClickListener(this.clickListener);
            CompoundButtonBindingAdapter.setCheckedChangeListener(this.checkBoxFirst, null, this.firstCheckedListener);
            CompoundButtonBindingAdapter.setCheckedChangeListener(this.checkBoxSecond, null, this.secondCheckedListener);
            CompoundButtonBindingAdapter.setCheckedChangeListener(this.checkBoxThird, null, this.thirdCheckedListener);
            TextViewBindingAdapter.bindTextWatcher(this.inputFirst, null, null, null, this.firstTextListener);
            TextViewBindingAdapter.bindTextWatcher(this.inputSecond, null, null, null, this.secondTextListener);
        }
        if ((j & 100L) != 0) {
            // Model to view: checkBoxFirst shows withTransfers, checkBoxSecond shows
            // wheelchairAccess and checkBoxThird shows directOnly.
            CompoundButtonBindingAdapter.setChecked(this.checkBoxFirst, withTransfers);
        }
        if ((j & 112L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBoxSecond, wheelchairAccess);
        }
        if ((j & 97L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBoxThird, directOnly);
        }
        if ((j & 98L) != 0) {
            // inputFirst shows departureStation and inputSecond shows arrivalStation.
            TextViewBindingAdapter.setTextIfChanged(this.inputFirst, departure);
        }
        if ((j & 104L) != 0) {
            TextViewBindingAdapter.setTextIfChanged(this.inputSecond, arrival);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including right after construction and before the first pass.
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Dispatches by local field index in the order executeBindings registers them: 0
        // directOnly, 1 departureStation, 2 withTransfers, 3 arrivalStation and 4
        // wheelchairAccess. The index decides the bit, whatever the handler is called, and any
        // other index returns false.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            return false;
                        }
                        return onChangeCheckedThird((MutableLiveData) obj, i2);
                    }
                    return onChangeTextSecond((MutableLiveData) obj, i2);
                }
                return onChangeCheckedSecond((MutableLiveData) obj, i2);
            }
            return onChangeTextFirst((MutableLiveData) obj, i2);
        }
        return onChangeCheckedFirst((MutableLiveData) obj, i2);
    }

    private AutoCompleteFormBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slots: 0 root, 1 and 2 the inputs, 3, 4 and 5 checkBoxThird, checkBoxFirst and
        // checkBoxSecond, 6 the primary icon, and 7 to 10 from VIEW_IDS. The 5 is the number of
        // observed LiveData fields.
        super(component, view, 5, (ImageView) bindings[6], (AppCompatCheckBox) bindings[4], (AppCompatCheckBox) bindings[5], (AppCompatCheckBox) bindings[3], (Guideline) bindings[9], (ImageView) bindings[7], (AutoCompleteTextView) bindings[1], (ImageView) bindings[8], (AutoCompleteTextView) bindings[2], (View) bindings[10]);
        // The listeners must exist before markDirty schedules the first pass, which hands them to
        // the views.
        this.firstCheckedListener = new firstCheckedListener();
        this.secondCheckedListener = new secondCheckedListener();
        this.thirdCheckedListener = new thirdCheckedListener();
        this.firstTextListener = new firstTextListener();
        this.secondTextListener = new secondTextListener();
        // markDirty below replaces this value; either one makes hasPendingBindings return true.
        this.dirtyFlags = -1L;
        this.primaryIconView.setTag(null);
        this.checkBoxFirst.setTag(null);
        this.checkBoxSecond.setTag(null);
        this.checkBoxThird.setTag(null);
        this.inputFirst.setTag(null);
        this.inputSecond.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Built before markDirty so that the first pass can attach it to primaryIconView.
        this.clickListener = new IndexedClickListener(this, 1);
        markDirty();
    }
}
