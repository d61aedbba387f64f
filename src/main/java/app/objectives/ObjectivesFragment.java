/*
 * Shows the objectives history chart and keeps it in step with history data. onCreateView inflates
 * the binding. onActivityCreated, which runs later, takes the activity-scoped CommandsViewModel,
 * selects electricity, observes its history data and starts the load. Each non-null result sets
 * the chart to the past twelve months of the mapped meter and then applies the objective index.
 * While resumed, the fragment is the history data service's listener, and each change notice
 * reapplies the index from the latest stored value. Panel state changes toggle the objectives type
 * screen.
 */
package app.objectives;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import app.bindings.FragmentUtils;
import app.chart.ChartPeriod;
import app.chart.EnergyChart;
import app.chart.MeterRef;
import app.databinding.HistoryGraphBinding;
import app.repository.ObjectivesFilterViewModel;
import app.res2.DimensStyleIds;
import app.res2.IdResIds;
import app.res2.ResourceIds;
import app.res2.StringValueIds;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.HistoryDataListener;
import ch.dalranex.esmartlive.newui.gui.EnergyFilter;
import ch.dalranex.esmartlive.newui.ui.common.PanelState;
import ch.dalranex.esmartlive.newui.ui.objectives.ObjectivesTypeFragment;

public class ObjectivesFragment extends InjectableFragment implements HistoryDataListener {

    /**
     * Null until onActivityCreated. onHistoryDataChanged dereferences it, so it must be set before
     * onResume registers the listener.
     */
    private CommandsViewModel viewModel = null;
    /**
     * Null until onCreateView; every chart update goes through it.
     */
    private HistoryGraphBinding binding = null;

    public static ObjectivesFragment newInstance() {
        return new ObjectivesFragment();
    }

    private void handleHistoryData(HistoryData data) {
        // A null value, or one without a filter, leaves the chart as it was.
        if (data != null && data.getFilter() != null) {
            applyGraphSource(ObjectivesFilterViewModel.toMeterFilter(data.getFilter()));
            updateGraphIndex(data.getIndex());
        }
    }

    private void applyGraphSource(MeterRef source) {
        this.binding.graphView.setPeriod(ChartPeriod.PAST_12_MONTHS);
        this.binding.graphView.setSource(source);
    }

    /**
     * For example, with a scale of 100, index 80 becomes the offset, while index 120 switches to
     * no comparison and leaves the previous offset in place.
     */
    private void updateGraphIndex(int index) {
        // The objective is drawn as a fixed line only when it fits the chart's value scale;
        // otherwise the comparison is switched off.
        if (index <= this.binding.graphView.getGraph().getData().getScale()) {
            this.binding.graphView.setOffset(index);
        } else {
            this.binding.graphView.setDisplayMode(EnergyChart.ComputationMode.NO_COMP);
        }
    }

    // Pops the type screen when it is already shown, otherwise slides it in.
    private void showObjectivesTypeFragment() {
        if (FragmentUtils.isFragmentShown(getActivity().getSupportFragmentManager(), "ObjectivesTypeFragment")) {
            getActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        // Each orientation uses one enter/exit pair for both the forward transition and the pop.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        if (isLandscape()) {
            int resIdAnimEnter = DimensStyleIds.landscapeEnter;
            int resIdAnimExit = DimensStyleIds.landscapeExit;
            ft.setCustomAnimations(resIdAnimEnter, resIdAnimExit, resIdAnimEnter, resIdAnimExit);
        } else {
            ft.setCustomAnimations(DimensStyleIds.portraitEnter, DimensStyleIds.portraitExit, DimensStyleIds.portraitEnter, DimensStyleIds.portraitExit);
        }
        // The tag must match the one checked above, or the toggle cannot detect the shown screen.
        // The back stack entry is what popBackStack removes.
        ft.replace(ResourceIds.objectivesContainer, ObjectivesTypeFragment.newInstance(), "ObjectivesTypeFragment").addToBackStack(null).commit();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so fragments of the same activity get the same view model
        // instance.
        CommandsViewModel viewModel = (CommandsViewModel) ViewModelProviders.of(getActivity(), this.viewModelFactory)
                .get(CommandsViewModel.class);
        this.viewModel = viewModel;
        this.binding.setViewModel(viewModel);
        this.viewModel.setEnergyFilter(EnergyFilter.Electricity);
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed.
        this.viewModel.getHistoryData().observe(getViewLifecycleOwner(), given0 -> handleHistoryData((HistoryData) given0));
        this.viewModel.loadHistoryData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container.
        this.binding = (HistoryGraphBinding) DataBindingUtil.inflate(inflater,
                IdResIds.objectives_fragment, container, false);
        this.binding.setLifecycleOwner(this);
        this.binding.graphView.setFixedPeriod(false);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume, so the listener is registered only while the fragment is resumed.
        ESmartLiveApplication.getHistoryDataService().removeListener(this);
    }

    @Override
    public void onHistoryDataChanged() {
        // The value is null until the first history data arrives, and in that case nothing is
        // updated.
        if (this.viewModel.getHistoryData().getValue() != null) {
            updateGraphIndex(((HistoryData) this.viewModel.getHistoryData().getValue()).getIndex());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ESmartLiveApplication.getHistoryDataService().setListener(this);
    }

    @Override
    public String getFooterTitle() {
        return "ObjectivesScreen";
    }

    @Override
    public PanelState getInitialState() {
        return PanelState.OBJECTIVES_COLLAPSED;
    }

    @Override
    public String getSubtitle() {
        return getString(StringValueIds.objectivesSubtitle);
    }

    @Override
    public void onStateChanged(PanelState state) {
        // Entering either state toggles, so each switch between collapsed and expanded opens or
        // closes the type screen.
        if (state == PanelState.OBJECTIVES_COLLAPSED || state == PanelState.OBJECTIVES_EXPANDED) {
            showObjectivesTypeFragment();
        }
    }
}
