/*
 * Holds final references to the views of a graph layout, with a nullable CommandsViewModel slot
 * that subclasses bind. It hands the binding component, root and observed-field count to
 * ViewDataBinding and stores each view once; subclasses supply the views and implement
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.objectives.CommandsViewModel;

import ch.dalranex.esmartlive.newui.gui.graph.NewHistoGraphView;

public abstract class HistoryGraphBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final NewHistoGraphView graphView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ScrollView scrollView;
    /**
     * Null until a subclass's setViewModel assigns it.
     */
    @Nullable
    protected CommandsViewModel viewModel;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final Guideline guideline;

    /**
     * The arguments come in a fixed order that differs from the field order, starting with the
     * guideline, so a subclass must pass its views in exactly this sequence.
     */
    protected HistoryGraphBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline guideline
        , ImageView iconView
        , ImageView imageView
        , NewHistoGraphView graphView
        , TextView titleText
        , ConstraintLayout contentLayout
        , ScrollView scrollView
        , TextView subtitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.iconView = iconView;
        this.imageView = imageView;
        this.graphView = graphView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.subtitleText = subtitleText;
    }
    public abstract void setViewModel(@Nullable CommandsViewModel ViewModel);
}
