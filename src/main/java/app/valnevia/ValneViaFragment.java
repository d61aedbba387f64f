/*
 * Shows an energy history screen, with a histogram graph and a power button, driven by a view
 * model shared at activity scope. onCreateView inflates the binding and, in portrait, defers a
 * constraint and width change until views are measured. onActivityCreated then fetches the view
 * model and observes its energy type, filter item, period, comparison mode and selected meter.
 * Those observers feed updateGraphSource, updateGraph and updatePowerButton, which read further
 * values from the view model. The binding is set in onCreateView and used by every later step.
 */
package app.valnevia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import ch.dalranex.esmartlive.model.Meter;
import ch.dalranex.esmartlive.newui.gui.NewPowerButton;
import ch.dalranex.esmartlive.newui.gui.graph.NewHistoGraphView;
import ch.dalranex.esmartlive.newui.model.valnevia.FilterTypeItem;
import ch.dalranex.esmartlive.newui.ui.common.PanelState;

import app.chart.ChartPeriod;
import app.chart.EnergyChart;
import app.chart.MeterRef;

import app.databinding.PowerDashboardBinding;

import res.DimenIds;
import app.res2.IdResIds;
import res.StringIds;
import res.ViewIds;

public final class ValneViaFragment extends HiltFragmentBase {
    public static final Companion Companion = new Companion();

    /**
     * Assigned in onCreateView and read by every update method and observer; it is null before the
     * view is created.
     */
    private PowerDashboardBinding binding;

    /**
     * Assigned in onActivityCreated; the update methods assume it is already set when an observer
     * fires.
     */
    private ValneViaViewModel viewModel;

    public static final ValneViaFragment newInstance() {
        return Companion.newInstance();
    }

    /**
     * Starts from the layout's current constraints and clears the placeholder's bottom constraint
     * (4 is ConstraintSet.BOTTOM). It then fixes the placeholder's height to statusLayout's
     * measured height. That height is 0 before measuring, so this must run after layout.
     */
    private final void updateConstraints() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this.binding.powerLayout);
        constraintSet.clear(ViewIds.graph_placeholder, 4);
        int resId = ViewIds.graph_placeholder;
        constraintSet.constrainHeight(resId, this.binding.statusLayout.getMeasuredHeight());
        constraintSet.applyTo(this.binding.powerLayout);
    }

    /**
     * A null comparison mode leaves the graph untouched and does not redraw it.
     */
    private final void updateGraph() {
        if (this.viewModel.getEnergyComparison().getValue() != null) {
            NewHistoGraphView newHistoGraphView = this.binding.histoGraph;
            newHistoGraphView.setDisplayMode((EnergyChart.ComputationMode) this.viewModel.getEnergyComparison().getValue());
            this.binding.histoGraph.invalidate();
        }
    }

    /**
     * When the view model reports both an active and a second-source type, the graph compares
     * those two and the passed meterRef is ignored; otherwise meterRef alone becomes the source.
     * Either way, updateGraph then reapplies the comparison mode and redraws.
     */
    private final void updateGraphSource(MeterRef meterRef) {
        MeterRef meterRefActiveType = this.viewModel.getActiveEnergyType();
        MeterRef meterRefSecondSourceType = this.viewModel.getSecondSourceEnergyType();
        if (meterRefActiveType == null || meterRefSecondSourceType == null) {
            this.binding.histoGraph.setSource(meterRef);
        } else {
            this.binding.histoGraph.setPeriodRange(meterRefActiveType, meterRefSecondSourceType);
        }
        updateGraph();
    }

    /**
     * Global energy uses Watts with no node (null, 0). Cold water uses Litres, and the other
     * listed types use Watts; both of those take the meter's type id and secondary address. A null
     * or unlisted type keeps the button's previous unit and address.
     */
    private final void updatePowerButton(MeterRef meterRef) {
        if (this.binding.powerButton != null) {
            MeterRef.MeterType type = meterRef.getType();
            if (type != null) {
                switch (type) {
                    case GLOBAL_ENERGY: {
                        NewPowerButton newPowerButton3 = this.binding.powerButton;
                        if (newPowerButton3 != null) {
                            newPowerButton3.setUnit(NewPowerButton.PowerUnit.Watts);
                            newPowerButton3.setNodeAddress(null, 0L);
                        }
                        break;
                    }
                    case COLD_WATER: {
                        NewPowerButton newPowerButton2 = this.binding.powerButton;
                        if (newPowerButton2 != null) {
                            newPowerButton2.setUnit(NewPowerButton.PowerUnit.Litres);
                            newPowerButton2.setNodeAddress(meterRef.getTypeId(), meterRef.getSecondaryAddress());
                        }
                        break;
                    }
                    case ELECTRICITY:
                    case ELECTRICITY_PRODUCTION:
                    case ELECTRICITY_CONSUMPTION_AND_PRODUCTION:
                    case HEATING:
                    case COOLING:
                    case HEATING_COOLING:
                    case HOT_WATER:
                    case SOLAR_ELECTRICITY:
                    case SOLAR_HEATING: {
                        NewPowerButton newPowerButton = this.binding.powerButton;
                        if (newPowerButton != null) {
                            newPowerButton.setUnit(NewPowerButton.PowerUnit.Watts);
                            newPowerButton.setNodeAddress(meterRef.getTypeId(), meterRef.getSecondaryAddress());
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
            // The value is refreshed for every type, including a null or unlisted one.
            NewPowerButton newPowerButton4 = this.binding.powerButton;
            if (newPowerButton4 != null) {
                newPowerButton4.refreshValue();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The view model is scoped to the activity, so fragments of the same activity get the same
        // instance; viewModelFactory comes from the base class.
        this.viewModel = (ValneViaViewModel) ViewModelProviders.of(requireActivity(), viewModelFactory).get(ValneViaViewModel.class);
        this.binding.setViewModel(this.viewModel);
        LiveData<MeterRef> energyType = this.viewModel.getEnergyType();
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        // The current period is set before the source, so the redraw in updateGraphSource already
        // uses that period.
        energyType.observe(lifecycleOwner, meterRef -> {
            ChartPeriod chartPeriod = (ChartPeriod) this.viewModel.getEnergyPeriod().getValue();
            if (chartPeriod != null) {
                this.binding.histoGraph.setPeriod(chartPeriod);
            }
            updateGraphSource(meterRef);
            updatePowerButton(meterRef);
        });
        LiveData<FilterTypeItem> filterTypeItem = this.viewModel.getFilterTypeItem();
        LifecycleOwner lifecycleOwner2 = getViewLifecycleOwner();
        // Does the same as the energy-type observer, but takes the meter reference from the
        // selected filter item.
        filterTypeItem.observe(lifecycleOwner2, filterTypeItem2 -> {
            ChartPeriod chartPeriod = (ChartPeriod) this.viewModel.getEnergyPeriod().getValue();
            if (chartPeriod != null) {
                this.binding.histoGraph.setPeriod(chartPeriod);
            }
            updateGraphSource(filterTypeItem2.getSource());
            updatePowerButton(filterTypeItem2.getSource());
        });
        LiveData<ChartPeriod> energyPeriod = this.viewModel.getEnergyPeriod();
        LifecycleOwner lifecycleOwner3 = getViewLifecycleOwner();
        // A period change only redraws; the graph's source stays as it was.
        energyPeriod.observe(lifecycleOwner3, chartPeriod -> {
            this.binding.histoGraph.setPeriod(chartPeriod);
            updateGraph();
        });
        LiveData<EnergyChart.ComputationMode> energyComparison = this.viewModel.getEnergyComparison();
        LifecycleOwner lifecycleOwner4 = getViewLifecycleOwner();
        energyComparison.observe(lifecycleOwner4, computationMode -> updateGraph());
        LiveData<Meter> meter = this.viewModel.getSelectedMeter();
        LifecycleOwner lifecycleOwner5 = getViewLifecycleOwner();
        // Changes the MeterRef held by energyType in place instead of posting a new value, so
        // energyType observers do not fire; this observer updates the graph and button itself. For
        // example, a meter with id 5 sets typeId 5 and copies its secondary address, while a null
        // or -1 id recomputes the type id and sets address 0.
        meter.observe(lifecycleOwner5, meter2 -> {
            MeterRef meterRef = (MeterRef) this.viewModel.getEnergyType().getValue();
            if (meterRef == null || meter2 == null) {
                return;
            }
            // An id of -1 stands for no specific meter
            if (meter2.getId() != null && meter2.getId().intValue() != -1) {
                Number id = meter2.getId();
                meterRef.setTypeId(id.intValue());
                meterRef.setSecondaryAddress(meter2.getSecondaryAddress());
            } else {
                meterRef.updateTypeId();
                meterRef.setSecondaryAddress(0L);
            }
            updateGraphSource(meterRef);
            updatePowerButton(meterRef);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding's lifecycle owner is the fragment itself, not the view lifecycle used by the
        // observers below.
        ViewDataBinding viewDataBindingInflate = DataBindingUtil.inflate(inflater, IdResIds.energy_history_fragment, container, false);
        PowerDashboardBinding powerDashboardBinding = (PowerDashboardBinding) viewDataBindingInflate;
        this.binding = powerDashboardBinding;
        powerDashboardBinding.setLifecycleOwner(this);
        if (!isLandscape()) {
            // Runs after layout, once the graph container has been measured
            int horizontalMargin = getResources().getDimensionPixelSize(DimenIds.graph_horizontal_margin);
            this.binding.powerLayout.post(() -> {
                updateConstraints();
                ViewGroup.LayoutParams layoutParams = this.binding.histoGraph.getLayoutParams();
                // For example, a container measured at 1080 px with a 32 px margin gives the graph
                // a width of 1048 px.
                layoutParams.width = (container != null ? container.getMeasuredWidth() : 0) - horizontalMargin;
                this.binding.histoGraph.setLayoutParams(layoutParams);
            });
        }
        View root = this.binding.getRoot();
        return root;
    }

    @Override
    public String getFooterTitle() {
        return "ValneViaScreen";
    }

    @Override
    public String getSubtitle() {
        String subtitle = getString(StringIds.energy_history);
        return subtitle;
    }

    @Override
    public PanelState getInitialState() {
        return PanelState.ENERGY_HISTORY_COLLAPSED;
    }

    /**
     * Choosing the collapsed state sets the footer to expanded and shows the axis text (0 is
     * VISIBLE). Choosing the expanded state sets the footer to collapsed and hides the axis text
     * (8 is GONE). Any other state changes nothing.
     */
    @Override
    public void onStateChanged(PanelState selectedMenuButton) {
        if (selectedMenuButton == PanelState.ENERGY_HISTORY_COLLAPSED) {
            setFooterState(PanelState.ENERGY_HISTORY_EXPANDED);
        } else if (selectedMenuButton == PanelState.ENERGY_HISTORY_EXPANDED) {
            setFooterState(PanelState.ENERGY_HISTORY_COLLAPSED);
        }
        if (selectedMenuButton == PanelState.ENERGY_HISTORY_COLLAPSED) {
            View view = this.binding.axisText;
            if (view != null) {
                view.setVisibility(0);
                return;
            }
            return;
        }
        if (selectedMenuButton == PanelState.ENERGY_HISTORY_EXPANDED) {
            View view2 = this.binding.axisText;
            if (view2 != null) {
                view2.setVisibility(8);
            }
        }
    }

    /**
     * Only creates plain instances, with no arguments bundle.
     */
    public static final class Companion {
        private Companion() {
        }

        public final ValneViaFragment newInstance() {
            return new ValneViaFragment();
        }
    }
}
