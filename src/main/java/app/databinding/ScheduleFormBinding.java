/*
 * Abstract holder for the views of the public transport form and their PublicTransportViewModel;
 * the constructor assigns every view once. AutoCompleteFormBinding extends it, implementing
 * setModel and the two-way binding between these views and the model's LiveData.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.scenes.PublicTransportViewModel;

public abstract class ScheduleFormBinding extends ViewDataBinding {
    /**
     * Read by AutoCompleteFormBinding both when filling the views and when its inverse listeners
     * write edits back.
     */
    protected PublicTransportViewModel model;
    public final ImageView primaryIconView;
    public final AppCompatCheckBox checkBoxFirst;
    public final AppCompatCheckBox checkBoxSecond;
    public final AppCompatCheckBox checkBoxThird;
    public final Guideline guideline;
    public final ImageView clearIconFirst;
    public final AutoCompleteTextView inputFirst;
    public final ImageView clearIconSecond;
    public final AutoCompleteTextView inputSecond;
    public final View divider;

    /**
     * AutoCompleteFormBinding stores the model, sets dirty bit 32 and requests a rebind, so every
     * bound view is refreshed from the new model.
     */
    public abstract void setModel(PublicTransportViewModel publicTransportViewModel);

    /**
     * localFieldCount is the number of LiveData fields the subclass observes;
     * AutoCompleteFormBinding passes 5.
     */
    protected ScheduleFormBinding(Object bindingComponent, View view, int localFieldCount, ImageView primaryIconView, AppCompatCheckBox checkBoxFirst, AppCompatCheckBox checkBoxSecond, AppCompatCheckBox checkBoxThird, Guideline guideline, ImageView clearIconFirst, AutoCompleteTextView inputFirst, ImageView clearIconSecond, AutoCompleteTextView inputSecond, View divider) {
        super(bindingComponent, view, localFieldCount);
        this.primaryIconView = primaryIconView;
        this.checkBoxFirst = checkBoxFirst;
        this.checkBoxSecond = checkBoxSecond;
        this.checkBoxThird = checkBoxThird;
        this.guideline = guideline;
        this.clearIconFirst = clearIconFirst;
        this.inputFirst = inputFirst;
        this.clearIconSecond = clearIconSecond;
        this.inputSecond = inputSecond;
        this.divider = divider;
    }
}
