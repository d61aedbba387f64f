/*
 * Binds an energy history screen to a ValneViaViewModel. Ten LiveData values from the model feed
 * two text rows with leading drawables, an axis label, a mode label and four show/hide groups.
 * Observer callbacks and the two setters only set bits in mDirtyFlags under the object lock and
 * request a rebind. executeBindings later takes and clears the bits, re-reads only the flagged
 * values and touches only the matching views. Until setViewModel supplies a model, every LiveData
 * stays unregistered and the views get defaults.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.bindings.RssBindings;
import app.text.TextViewBindingAdapter;
import app.valnevia.ValneViaViewModel;
import app.res2.R;

import ch.dalranex.esmartlive.newui.gui.NewPowerButton;
import ch.dalranex.esmartlive.newui.gui.graph.NewHistoGraphView;

/**
 * Binds the energy history views to an ValneViaViewModel. Registration i sets bit 1<<i for i
 * in 0..9, 1024 marks a new view model and 2048 a full rebind. Each view update tests 3072 plus
 * its own bit.
 */
public class PowerGraphBinding extends PowerDashboardBinding {
    /**
     * Maps each id-only view to its slot in the mapBindings array, slots 9 to 21; slots 0 to 8
     * hold the nine views whose tags the constructor clears. executeBindings updates none of the
     * views listed here.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Begins with all bits set; the constructor's markAllDirty replaces this with 2048 before the
     * first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.ResourceIds.contentLayout, 9);
        sViewsWithIds.put(R.ResourceIds.graphScrollView, 10);
        sViewsWithIds.put(R.ResourceIds.powerButton, 11);
        sViewsWithIds.put(R.ResourceIds.histoGraphView, 12);
        sViewsWithIds.put(R.ResourceIds.graphLayout, 13);
        sViewsWithIds.put(R.ResourceIds.graphImage, 14);
        sViewsWithIds.put(R.ResourceIds.graphText, 15);
        sViewsWithIds.put(R.ResourceIds.headerLayout, 16);
        sViewsWithIds.put(R.ResourceIds.headerImage, 17);
        sViewsWithIds.put(R.ResourceIds.headerText, 18);
        sViewsWithIds.put(R.ResourceIds.secondHeaderImage, 19);
        sViewsWithIds.put(R.ResourceIds.thirdHeaderImage, 20);
        sViewsWithIds.put(R.ResourceIds.footerText, 21);
    }

    public PowerGraphBinding(DataBindingComponent bindingComponent, View view) {
        // 22 slots: the nine tagged views plus the thirteen id entries above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 22, null, sViewsWithIds));
    }

    /**
     * Runs for registration 6, the first sub-type drawable. A true return makes the library
     * request a rebind; any change id other than 0 returns false and is ignored, as in every
     * handler below.
     */
    private boolean onChangeLimitData(LiveData liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
                return true;
            }
        }
        return false;
    }

    /**
     * Runs for registration 2, the first sub-type title shown in titleText.
     */
    private boolean onChangeUnitData(LiveData liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Runs for registration 5, the energy type flag that decides the chart group.
     */
    private boolean onChangeEnabledData(LiveData liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        }
        return false;
    }

    /**
     * Runs for registration 1, the selected-type flag that decides the data group.
     */
    private boolean onChangeTitleData(LiveData liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Runs for registration 3, the has-items flag behind the bottom group.
     */
    private boolean onChangeStateData(LiveData liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Runs for registration 4, the has-sub-types flag behind the mode group.
     */
    private boolean onChangeLabelData(LiveData liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
        return false;
    }

    /**
     * Runs for registration 7, the second sub-type drawable on detailText.
     */
    private boolean onChangeCountData(LiveData liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
                return true;
            }
        }
        return false;
    }

    /**
     * Runs for registration 0, the second sub-type title shown in detailText.
     */
    private boolean onChangeNameData(LiveData liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Runs for registration 8, the energy type name shown as axis text.
     */
    private boolean onChangeHeaderData(LiveData liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
                return true;
            }
        }
        return false;
    }

    /**
     * Runs for registration 9, the selected title shown in the mode label.
     */
    private boolean onChangeSelectedTitleData(LiveData liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 1024 is in all ten masks, so the next pass re-reads every value from the new model and
     * moves each registration onto its LiveData. With a null model every registration is dropped
     * and each value falls back to null, false or 0. The chart group then shows, because its flag
     * is inverted.
     */
    @Override
    public void setViewModel(ValneViaViewModel valneViaViewModel) {
        this.viewModel = valneViaViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1024L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Overwrites rather than ORs: pending bits are replaced by 2048, which every mask includes.
     */
    public void markAllDirty() {
        synchronized (this) {
            this.mDirtyFlags = 2048L;
        }
        requestRebind();
    }

    /**
     * Reads this.viewModel once, so a whole pass uses one model even if setViewModel runs
     * meanwhile. The flags are taken and zeroed under the lock, so changes during the pass set
     * bits for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ValneViaViewModel valneViaViewModel = this.viewModel;
        String secondSubTypeTitle;
        String firstSubTypeTitle;
        boolean hasItems;
        boolean hasSubTypes;
        boolean showChart;
        int secondSubTypeDrawable;
        String energyTypeName;
        String selectedTitle;
        boolean isSelectedType;
        int firstSubTypeDrawable;
        // 4095 covers all twelve bits; when none is set every value keeps its default, and each
        // update below is skipped because it also tests a bit.
        if ((dirtyFlags & 4095) != 0) {
            if ((dirtyFlags & 3073) != 0) {
                LiveData liveData;
                if (valneViaViewModel != null) {
                    liveData = valneViaViewModel.getSecondSubTypeTitle();
                } else {
                    liveData = null;
                }
                // Registering a null LiveData drops the observer for this slot, which is what
                // happens when the model is null.
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    secondSubTypeTitle = (String) liveData.getValue();
                } else {
                    secondSubTypeTitle = null;
                }
            } else {
                secondSubTypeTitle = null;
            }
            if ((dirtyFlags & 3074) != 0) {
                LiveData liveData;
                if (valneViaViewModel != null) {
                    liveData = valneViaViewModel.isSelectedType();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                // safeUnbox turns a null Boolean into false, so the data group hides until a value
                // arrives.
                isSelectedType = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                isSelectedType = false;
            }
            if ((dirtyFlags & 3076) != 0) {
                LiveData liveData;
                if (valneViaViewModel != null) {
                    liveData = valneViaViewModel.getFirstSubTypeTitle();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                if (liveData != null) {
                    firstSubTypeTitle = (String) liveData.getValue();
                } else {
                    firstSubTypeTitle = null;
                }
            } else {
                firstSubTypeTitle = null;
            }
            if ((dirtyFlags & 3080) != 0) {
                LiveData liveData;
                if (valneViaViewModel != null) {
                    liveData = valneViaViewModel.getHasItems();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                hasItems = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                hasItems = false;
            }
            if ((dirtyFlags & 3088) != 0) {
                LiveData liveData;
                if (valneViaViewModel != null) {
                    liveData = valneViaViewModel.getHasSubTypes();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                hasSubTypes = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                hasSubTypes = false;
            }
            if ((dirtyFlags & 3104) != 0) {
                LiveData liveData;
                if (valneViaViewModel != null) {
                    liveData = valneViaViewModel.getEnergyTypeFlag();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);
                // The flag is inverted. Example: getValue() returns null, safeUnbox gives false,
                // the negation gives true, and the chart group is visible; a true flag hides it.
                showChart = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null));
            } else {
                showChart = false;
            }
            if ((dirtyFlags & 3136) != 0) {
                LiveData liveData;
                if (valneViaViewModel != null) {
                    liveData = valneViaViewModel.getFirstSubTypeDrawable();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(6, liveData);
                // A null Integer unboxes to 0, and that 0 is passed to setDrawableStart as is.
                firstSubTypeDrawable = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                firstSubTypeDrawable = 0;
            }
            if ((dirtyFlags & 3200) != 0) {
                LiveData liveData;
                if (valneViaViewModel != null) {
                    liveData = valneViaViewModel.getSecondSubTypeDrawable();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(7, liveData);
                secondSubTypeDrawable = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                secondSubTypeDrawable = 0;
            }
            if ((dirtyFlags & 3328) != 0) {
                LiveData liveData;
                if (valneViaViewModel != null) {
                    liveData = valneViaViewModel.getEnergyTypeName();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(8, liveData);
                if (liveData != null) {
                    energyTypeName = (String) liveData.getValue();
                } else {
                    energyTypeName = null;
                }
            } else {
                energyTypeName = null;
            }
            if ((dirtyFlags & 3584) != 0) {
                LiveData liveData;
                if (valneViaViewModel != null) {
                    liveData = valneViaViewModel.getSelectedTitle();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(9, liveData);
                if (liveData != null) {
                    selectedTitle = (String) liveData.getValue();
                } else {
                    selectedTitle = null;
                }
            } else {
                selectedTitle = null;
            }
        } else {
            isSelectedType = false;
            secondSubTypeTitle = null;
            showChart = false;
            firstSubTypeDrawable = 0;
            firstSubTypeTitle = null;
            hasItems = false;
            hasSubTypes = false;
            selectedTitle = null;
            secondSubTypeDrawable = 0;
            energyTypeName = null;
        }
        // titleText gets the first sub-type drawable and title, and detailText gets the second. A
        // view's drawable and its text have separate bits, so either can change alone.
        if ((dirtyFlags & 3136) != 0) {
            RssBindings.setDrawableStart(this.titleText, firstSubTypeDrawable);
        }
        if ((dirtyFlags & 3076) != 0) {
            TextViewBindingAdapter.setTextIfChanged(this.titleText, firstSubTypeTitle);
        }
        if ((dirtyFlags & 3200) != 0) {
            RssBindings.setDrawableStart(this.detailText, secondSubTypeDrawable);
        }
        if ((dirtyFlags & 3073) != 0) {
            TextViewBindingAdapter.setTextIfChanged(this.detailText, secondSubTypeTitle);
        }
        // The selected-type flag drives the data group; has-items and has-sub-types drive the
        // bottom and mode groups below.
        if ((dirtyFlags & 3074) != 0) {
            RssBindings.setVisibleOrGone(this.dataGroup, isSelectedType);
        }
        if ((dirtyFlags & 3104) != 0) {
            RssBindings.setVisibleOrGone(this.chartGroup, showChart);
        }
        // The energy type name becomes the axis text and the selected title the mode label; a null
        // string reaches the adapter as null.
        if ((dirtyFlags & 3328) != 0) {
            TextViewBindingAdapter.setTextIfChanged(this.axisText, energyTypeName);
        }
        if ((dirtyFlags & 3080) != 0) {
            RssBindings.setVisibleOrGone(this.bottomGroup, hasItems);
        }
        if ((dirtyFlags & 3088) != 0) {
            RssBindings.setVisibleOrGone(this.modeGroup, hasSubTypes);
        }
        if ((dirtyFlags & 3584) != 0) {
            TextViewBindingAdapter.setTextIfChanged(this.modeLabel, selectedTitle);
        }
    }

    /**
     * True while any of the twelve bits is set, until executeBindings zeroes them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes registration slot i to its handler; any slot above 9 reports no change.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeNameData((LiveData) obj, i2);
            case 1:
                return onChangeTitleData((LiveData) obj, i2);
            case 2:
                return onChangeUnitData((LiveData) obj, i2);
            case 3:
                return onChangeStateData((LiveData) obj, i2);
            case 4:
                return onChangeLabelData((LiveData) obj, i2);
            case 5:
                return onChangeEnabledData((LiveData) obj, i2);
            case 6:
                return onChangeLimitData((LiveData) obj, i2);
            case 7:
                return onChangeCountData((LiveData) obj, i2);
            case 8:
                return onChangeHeaderData((LiveData) obj, i2);
            case 9:
                return onChangeSelectedTitleData((LiveData) obj, i2);
            default:
                return false;
        }
    }

    /**
     * Passes 10 as the number of LiveData registration slots, then the mapBindings slots in the
     * base constructor's order; positions given null get no view. Tags of the nine bound views are
     * cleared before markAllDirty schedules the first bind.
     */
    private PowerGraphBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 10, (ConstraintLayout) objArr[16], (TextView) objArr[3], (TextView) objArr[4], (Group) objArr[2], null, (Group) objArr[5], (TextView) objArr[18], (ImageView) objArr[17], (ImageView) objArr[19], (ImageView) objArr[20], (ConstraintLayout) objArr[13], (NewHistoGraphView) objArr[12], (TextView) objArr[1], (HorizontalScrollView) objArr[10], (ImageView) objArr[14], null, null, (ConstraintLayout) objArr[9], null, (Group) objArr[8], (TextView) objArr[21], null, (TextView) objArr[15], (NewPowerButton) objArr[11], null, (ConstraintLayout) objArr[0], null, null, (Group) objArr[6], (TextView) objArr[7]);
        this.titleText.setTag(null);
        this.detailText.setTag(null);
        this.dataGroup.setTag(null);
        this.chartGroup.setTag(null);
        this.axisText.setTag(null);
        this.bottomGroup.setTag(null);
        this.powerLayout.setTag(null);
        this.modeGroup.setTag(null);
        this.modeLabel.setTag(null);
        setRootTag(view);
        markAllDirty();
    }
}
