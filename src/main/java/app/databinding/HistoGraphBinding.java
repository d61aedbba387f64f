/*
 * Keeps the text, start drawables and visibility of seven views in step with a ValneViaViewModel.
 * setViewModel sets bit 0x400, and invalidateAll sets 0x800. A change in an observed LiveData sets
 * that LiveData's own bit, from 0x1 up to 0x200. Each path then requests a rebind. executeBindings
 * takes the accumulated bits, reads and re-registers each LiveData whose mask matches, then passes
 * the values to static methods of RssBindings and TextViewBindingAdapter. The 0x400 and 0x800 bits
 * sit in every mask, so either one refreshes the whole layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.res2.ResourceIds;

/**
 * Binds an ValneViaViewModel's ten LiveData values to this layout's views. Each LiveData owns
 * one dirty bit, and executeBindings redraws only the views whose bits are set.
 */
public class HistoGraphBinding extends PowerDashboardBinding  {

    /**
     * mapBindings fills slots 8 to 16 by view id from these entries. These views carry no binding
     * expressions, and the tagged views occupy slots 0 to 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.contentLayout, 8);
        sViewsWithIds.put(ResourceIds.histoGraph, 9);
        sViewsWithIds.put(ResourceIds.valueText, 10);
        sViewsWithIds.put(ResourceIds.footerLayout, 11);
        sViewsWithIds.put(ResourceIds.footerText, 12);
        sViewsWithIds.put(ResourceIds.captionText, 13);
        sViewsWithIds.put(ResourceIds.labelText, 14);
        sViewsWithIds.put(ResourceIds.guideline, 15);
        sViewsWithIds.put(ResourceIds.iconImage, 16);
    }

    public HistoGraphBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seventeen slots, 0 to 16, one more than the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private HistoGraphBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 10 gives one observer slot per LiveData. Slots 0 to 9 follow the
        // order used by onFieldChange and executeBindings.
        super(bindingComponent, root, 10
            , null
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , null
            , (android.widget.TextView) bindings[13]
            , null
            , null
            , null
            , null
            , (ch.dalranex.esmartlive.newui.gui.graph.NewHistoGraphView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , null
            , null
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , null
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , null
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , null
            , null
            );
        // Removes the binding tags that mapBindings used to find these views. setRootTag then
        // stores this binding on the root view.
        this.titleText.setTag(null);
        this.detailText.setTag(null);
        this.chartLayout.setTag(null);
        this.axisText.setTag(null);
        this.rightLayout.setTag(null);
        this.powerLayout.setTag(null);
        this.modeLayout.setTag(null);
        this.modeText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the invalidateAll bit 0x800 alone. That bit
        // matches every mask in executeBindings, so the first pass binds every view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any of the twelve bits is set, including right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(app.valnevia.ValneViaViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x400 is part of every mask from 0xc01 through 0xe00. A new view model therefore
            // makes the next pass read all ten LiveData again and move each observer slot to the
            // new model's LiveData.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from observer slot n to onChangeLiveDataN. The casts match the type
        // registered in each slot: Strings for 0, 1, 8 and 9, Booleans for 2 to 5, and Integers
        // for 6 and 7. Unknown slots return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData0((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLiveData1((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLiveData2((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeLiveData3((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeLiveData4((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeLiveData5((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeLiveData6((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeLiveData7((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeLiveData8((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeLiveData9((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData0(androidx.lifecycle.LiveData<java.lang.String> LiveData, int fieldId) {
        // Each handler below follows this pattern. fieldId 0 is the change a LiveData reports as a
        // whole, so it sets the slot's bit, 0x1 shifted left by the slot number. For example, slot
        // 8 sets 0x100. Returning true lets the base class request a rebind, and any other fieldId
        // is ignored.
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
    private boolean onChangeLiveData2(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData3(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData4(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData5(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData6(androidx.lifecycle.LiveData<java.lang.Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData7(androidx.lifecycle.LiveData<java.lang.Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData8(androidx.lifecycle.LiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 is the last LiveData bit, 0x200; the viewModel and invalidateAll bits follow at 0x400
     * and 0x800.
     */
    private boolean onChangeLiveData9(androidx.lifecycle.LiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one synchronized step means a LiveData change that
            // lands mid-pass sets new bits. That change leads to a further pass rather than being
            // cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works against one view model even if
        // setViewModel runs meanwhile.
        app.valnevia.ValneViaViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSecondSubTypeTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFirstSubTypeTitle = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasItems = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasSubTypes = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnergyTypeFlag = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsSelectedType = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelFirstSubTypeDrawable = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSecondSubTypeDrawable = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelEnergyTypeName = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSelectedTitle = null;
        // Defaults apply when a block is skipped or the view model is absent: null for Strings,
        // false for Booleans and 0 for the int values. A skipped block's views are left untouched,
        // because the matching setter block below uses the same mask.
        java.lang.String viewModelSecondSubTypeTitleGet = null;
        java.lang.String viewModelFirstSubTypeTitleGet = null;
        boolean viewModelHasItemsGet = false;
        boolean viewModelHasSubTypesGet = false;
        boolean viewModelEnergyTypeFlagGet = false;
        boolean viewModelIsSelectedTypeGet = false;
        int viewModelFirstSubTypeDrawableGet = 0;
        int viewModelSecondSubTypeDrawableGet = 0;
        java.lang.String viewModelEnergyTypeNameGet = null;
        java.lang.String viewModelSelectedTitleGet = null;

        // 0xfff is the union of all twelve bits. Each inner mask is one LiveData bit plus 0xc00,
        // the viewModel and invalidateAll bits. Example: if only hasItems changed, the flags are
        // 0x4. Of the ten blocks only the 0xc04 one runs, and only rightLayout is rebound.
        if ((dirtyFlags & 0xfffL) != 0) {
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondSubTypeTitle
                        viewModelSecondSubTypeTitle = viewModel.getSecondSubTypeTitle();
                    }
                // When viewModel is null, a null LiveData is passed here, which removes the
                // observer held in slot 0. The String value then stays null and reaches detailText
                // as null.
                updateLiveDataRegistration(0, viewModelSecondSubTypeTitle);


                if (viewModelSecondSubTypeTitle != null) {
                    // read viewModel.secondSubTypeTitle.getValue()
                    viewModelSecondSubTypeTitleGet = viewModelSecondSubTypeTitle.getValue();
                }
            }
            // firstSubTypeTitle is slot 1 and feeds titleText's text. secondSubTypeTitle, in slot
            // 0, feeds detailText.
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstSubTypeTitle
                        viewModelFirstSubTypeTitle = viewModel.getFirstSubTypeTitle();
                    }
                updateLiveDataRegistration(1, viewModelFirstSubTypeTitle);


                if (viewModelFirstSubTypeTitle != null) {
                    // read viewModel.firstSubTypeTitle.getValue()
                    viewModelFirstSubTypeTitleGet = viewModelFirstSubTypeTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasItems
                        viewModelHasItems = viewModel.getHasItems();
                    }
                // safeUnbox maps a null LiveData or a null value to false, so a missing hasItems
                // reaches rightLayout as false.
                updateLiveDataRegistration(2, viewModelHasItems);


                    // read ViewDataBinding.safeUnbox(viewModel.hasItems.getValue())
                    viewModelHasItemsGet = ViewDataBinding.safeUnbox(viewModelHasItems != null ? viewModelHasItems.getValue() : null);
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasSubTypes
                        viewModelHasSubTypes = viewModel.getHasSubTypes();
                    }
                updateLiveDataRegistration(3, viewModelHasSubTypes);


                    // read ViewDataBinding.safeUnbox(viewModel.hasSubTypes.getValue())
                    viewModelHasSubTypesGet = ViewDataBinding.safeUnbox(viewModelHasSubTypes != null ? viewModelHasSubTypes.getValue() : null);
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.energyTypeFlag
                        viewModelEnergyTypeFlag = viewModel.getEnergyTypeFlag();
                    }
                updateLiveDataRegistration(4, viewModelEnergyTypeFlag);


                    // read ViewDataBinding.safeUnbox(viewModel.energyTypeFlag.getValue())
                    viewModelEnergyTypeFlagGet = ViewDataBinding.safeUnbox(viewModelEnergyTypeFlag != null ? viewModelEnergyTypeFlag.getValue() : null);
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    // This getter is isSelectedType rather than a get-prefixed one. Its value is
                    // passed to setVisibleOrGone for both titleText and detailText.
                    if (viewModel != null) {
                        // read viewModel.isSelectedType
                        viewModelIsSelectedType = viewModel.isSelectedType();
                    }
                updateLiveDataRegistration(5, viewModelIsSelectedType);


                    // read ViewDataBinding.safeUnbox(viewModel.isSelectedType.getValue())
                    viewModelIsSelectedTypeGet = ViewDataBinding.safeUnbox(viewModelIsSelectedType != null ? viewModelIsSelectedType.getValue() : null);
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstSubTypeDrawable
                        viewModelFirstSubTypeDrawable = viewModel.getFirstSubTypeDrawable();
                    }
                // A missing drawable value unboxes to 0, and setDrawableStart then receives that 0
                // for titleText.
                updateLiveDataRegistration(6, viewModelFirstSubTypeDrawable);


                    // read ViewDataBinding.safeUnbox(viewModel.firstSubTypeDrawable.getValue())
                    viewModelFirstSubTypeDrawableGet = ViewDataBinding.safeUnbox(viewModelFirstSubTypeDrawable != null ? viewModelFirstSubTypeDrawable.getValue() : null);
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondSubTypeDrawable
                        viewModelSecondSubTypeDrawable = viewModel.getSecondSubTypeDrawable();
                    }
                updateLiveDataRegistration(7, viewModelSecondSubTypeDrawable);


                    // read ViewDataBinding.safeUnbox(viewModel.secondSubTypeDrawable.getValue())
                    viewModelSecondSubTypeDrawableGet = ViewDataBinding.safeUnbox(viewModelSecondSubTypeDrawable != null ? viewModelSecondSubTypeDrawable.getValue() : null);
            }
            // energyTypeName (slot 8) and selectedTitle (slot 9) are Strings like slots 0 and 1.
            // They are not unboxed and may stay null.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.energyTypeName
                        viewModelEnergyTypeName = viewModel.getEnergyTypeName();
                    }
                updateLiveDataRegistration(8, viewModelEnergyTypeName);


                if (viewModelEnergyTypeName != null) {
                    // read viewModel.energyTypeName.getValue()
                    viewModelEnergyTypeNameGet = viewModelEnergyTypeName.getValue();
                }
            }
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedTitle
                        viewModelSelectedTitle = viewModel.getSelectedTitle();
                    }
                updateLiveDataRegistration(9, viewModelSelectedTitle);


                if (viewModelSelectedTitle != null) {
                    // read viewModel.selectedTitle.getValue()
                    viewModelSelectedTitleGet = viewModelSelectedTitle.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // titleText takes three independent bindings: drawable from bit 0x40, text from 0x2
            // and visibility from 0x20. A change to one of them leaves the other two as they are.
            app.bindings.RssBindings.setDrawableStart(this.titleText, viewModelFirstSubTypeDrawableGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            app.text.TextViewBindingAdapter.setTextIfChanged(this.titleText, viewModelFirstSubTypeTitleGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // Both text views share one visibility value, so they are passed to setVisibleOrGone
            // together.
            app.bindings.RssBindings.setVisibleOrGone(this.titleText, viewModelIsSelectedTypeGet);
            app.bindings.RssBindings.setVisibleOrGone(this.detailText, viewModelIsSelectedTypeGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            // detailText mirrors titleText, using the second subtype's drawable (0x80) and title
            // (0x1).
            app.bindings.RssBindings.setDrawableStart(this.detailText, viewModelSecondSubTypeDrawableGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            app.text.TextViewBindingAdapter.setTextIfChanged(this.detailText, viewModelSecondSubTypeTitleGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // chartLayout is the only view passed through setInvisible, and energyTypeFlag (0x10)
            // drives it.
            app.bindings.RssBindings.setInvisible(this.chartLayout, viewModelEnergyTypeFlagGet);
        }
        // axisText uses bit 0x100; 0xd00 is 0x100 plus the two shared bits.
        if ((dirtyFlags & 0xd00L) != 0) {

            app.text.TextViewBindingAdapter.setTextIfChanged(this.axisText, viewModelEnergyTypeNameGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            // Besides the shared bits, rightLayout depends only on hasItems (0x4).
            app.bindings.RssBindings.setVisibleOrGone(this.rightLayout, viewModelHasItemsGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // modeLayout follows hasSubTypes (0x8), and modeText below follows selectedTitle
            // (0x200).
            app.bindings.RssBindings.setVisibleOrGone(this.modeLayout, viewModelHasSubTypesGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            app.text.TextViewBindingAdapter.setTextIfChanged(this.modeText, viewModelSelectedTitleGet);
        }
    }
    /**
     * Holds the twelve bits listed below. Apart from this initial all-ones value, it is read and
     * written only inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.secondSubTypeTitle
        flag 1 (0x2L): viewModel.firstSubTypeTitle
        flag 2 (0x4L): viewModel.hasItems
        flag 3 (0x8L): viewModel.hasSubTypes
        flag 4 (0x10L): viewModel.energyTypeFlag
        flag 5 (0x20L): viewModel.isSelectedType
        flag 6 (0x40L): viewModel.firstSubTypeDrawable
        flag 7 (0x80L): viewModel.secondSubTypeDrawable
        flag 8 (0x100L): viewModel.energyTypeName
        flag 9 (0x200L): viewModel.selectedTitle
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): invalidateAll
    flag mapping end
    */
}
