/*
 * Abstract base giving typed, public access to thirty views of a power dashboard layout, among
 * them a NewHistoGraphView and a NewPowerButton. It also holds the ValneViaViewModel that
 * subclasses bind. A subclass resolves the views and passes them to the single constructor. The
 * constructor forwards the component, the root view and the observed-field count to
 * ViewDataBinding, then stores each view in a final field, so the references stay fixed for the
 * life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.valnevia.ValneViaViewModel;

import ch.dalranex.esmartlive.newui.gui.NewPowerButton;
import ch.dalranex.esmartlive.newui.gui.graph.NewHistoGraphView;

public abstract class PowerDashboardBinding extends ViewDataBinding {
    /**
     * A public field separate from the root view that ViewDataBinding keeps; nothing here makes
     * the two the same view.
     */
    public final ConstraintLayout root;
    public final TextView titleText;
    public final TextView detailText;
    public final Group dataGroup;
    public final ConstraintLayout chartLayout;
    public final Group chartGroup;
    public final TextView valueText;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ConstraintLayout statusLayout;
    /**
     * histoGraph and powerButton are the only custom view types; every other field is an Android
     * or AndroidX widget or helper.
     */
    public final NewHistoGraphView histoGraph;
    public final TextView axisText;
    public final HorizontalScrollView graphScroll;
    public final ImageView graphIcon;
    public final Guideline graphGuide;
    public final ImageView powerIcon;
    public final ConstraintLayout middleLayout;
    public final ConstraintLayout rightLayout;
    public final Group bottomGroup;
    public final TextView bottomText;
    public final ConstraintLayout footerLayout;
    public final TextView footerText;
    public final NewPowerButton powerButton;
    public final TextView powerLabel;
    public final ConstraintLayout powerLayout;
    public final ConstraintLayout modeLayout;
    public final TextView modeText;
    public final Group modeGroup;
    public final TextView modeLabel;

    /**
     * Holds the model a subclass receives through setViewModel. Unlike the views it can be
     * replaced, and it stays null until it is set.
     */
    protected ValneViaViewModel viewModel;

    /**
     * Parameter order must match the assignments below. With nine TextViews, eight
     * ConstraintLayouts, five ImageViews and four Groups, swapping two parameters of the same type
     * still compiles but stores the wrong view.
     */
    protected PowerDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout root, TextView titleText, TextView detailText, Group dataGroup,
        ConstraintLayout chartLayout, Group chartGroup, TextView valueText, ImageView iconOne,
        ImageView iconTwo, ImageView iconThree, ConstraintLayout statusLayout,
        NewHistoGraphView histoGraph, TextView axisText, HorizontalScrollView graphScroll,
        ImageView graphIcon, Guideline graphGuide, ImageView powerIcon,
        ConstraintLayout middleLayout, ConstraintLayout rightLayout, Group bottomGroup,
        TextView bottomText, ConstraintLayout footerLayout, TextView footerText,
        NewPowerButton powerButton, TextView powerLabel, ConstraintLayout powerLayout,
        ConstraintLayout modeLayout, TextView modeText, Group modeGroup, TextView modeLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.titleText = titleText;
        this.detailText = detailText;
        this.dataGroup = dataGroup;
        this.chartLayout = chartLayout;
        this.chartGroup = chartGroup;
        this.valueText = valueText;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.statusLayout = statusLayout;
        this.histoGraph = histoGraph;
        this.axisText = axisText;
        this.graphScroll = graphScroll;
        this.graphIcon = graphIcon;
        this.graphGuide = graphGuide;
        this.powerIcon = powerIcon;
        this.middleLayout = middleLayout;
        this.rightLayout = rightLayout;
        this.bottomGroup = bottomGroup;
        this.bottomText = bottomText;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.powerButton = powerButton;
        this.powerLabel = powerLabel;
        this.powerLayout = powerLayout;
        this.modeLayout = modeLayout;
        this.modeText = modeText;
        this.modeGroup = modeGroup;
        this.modeLabel = modeLabel;
    }

    /**
     * Abstract, so each implementation decides whether setting the model also schedules a rebind.
     */
    public abstract void setViewModel(ValneViaViewModel viewModel);
}
