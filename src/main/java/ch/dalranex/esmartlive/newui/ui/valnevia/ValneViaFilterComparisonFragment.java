/*
 * Shows the available energy comparison modes as a horizontal list and pushes the user's choice
 * into the activity-wide ValneViaViewModel. onCreateView inflates the layout and builds the list
 * and adapter. onActivityCreated runs after it, fetches the view model and starts observing, so
 * the adapter exists before any data arrives. Each loaded comparison list fills the adapter and
 * preselects its first entry, and a new non-null meter resets the selection to the first item. A
 * tap flows from the adapter listener through selectComparison into the view model and an
 * analytics log.
 */
package ch.dalranex.esmartlive.newui.ui.valnevia;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chart.EnergyChart;
import app.valnevia.ComparisonFilterFragmentBase;
import app.valnevia.ValneViaViewModel;
import res.R;

import ch.dalranex.esmartlive.newui.model.SimpleListItem;

public final class ValneViaFilterComparisonFragment extends ComparisonFilterFragmentBase {

    public static final Companion Companion = new Companion();
    private ValneViaViewModel viewModel;

    private RecyclerView comparisonRv;
    private ValneViaAdapter energyComparisonsAdapter;

    /**
     * Maps the tapped item to a ComputationMode by ordinal, so id 1 gives the second constant, and
     * an id outside the enum's range throws ArrayIndexOutOfBoundsException. The mode goes to the
     * view model first, then its name is logged under "comparison_type".
     */
    private final void selectComparison(SimpleListItem simpleListItem) {
        // The item id is the ordinal of the comparison mode
        EnergyChart.ComputationMode computationMode = EnergyChart.ComputationMode.values()[simpleListItem.getId()];
        this.viewModel.setEnergyComparison(computationMode);
        ESmartLiveApplication.getServiceController().logEnergyFilterChanged("comparison_type", computationMode.name());
    }

    private final void setupComparisonRecyclerView(View view) {
        View findViewById = view.findViewById(R.id.comparison_rv);
        this.comparisonRv = (RecyclerView) findViewById;
        // Orientation 0 lays the items out horizontally, and false keeps them in normal, not
        // reversed, order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 0, false);
        this.comparisonRv.setLayoutManager(linearLayoutManager);
        ValneViaAdapter valneViaAdapter = new ValneViaAdapter(true);
        this.energyComparisonsAdapter = valneViaAdapter;
        valneViaAdapter.setOnItemSelectedListener(new ValneViaAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(SimpleListItem simpleListItem) {
                // Null selections are ignored, so selectComparison never dereferences null.
                if (simpleListItem != null) {
                    selectComparison(simpleListItem);
                }
            }
        });
        this.comparisonRv.setAdapter(this.energyComparisonsAdapter);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Scoping the provider to requireActivity() gives every fragment of the activity that asks
        // for ValneViaViewModel the same instance.
        this.viewModel = (ValneViaViewModel) new ViewModelProvider(requireActivity(), viewModelFactory).get(ValneViaViewModel.class);
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so
        // only the adapter built in onCreateView for the current view is touched.
        this.viewModel.getEnergyPeriodData().observe(getViewLifecycleOwner(), energyComparisons -> {
            this.energyComparisonsAdapter.setItems(energyComparisons);
            // Preselect the first comparison once the list is loaded
            if (energyComparisons.size() > 0) {
                this.energyComparisonsAdapter.selectItemByIdentity(energyComparisons.get(0));
            }
        });
        this.viewModel.getSelectedMeter().observe(getViewLifecycleOwner(), meter -> {
            // A newly chosen meter resets the selection to the first comparison
            if (meter != null) {
                this.energyComparisonsAdapter.selectFirstItem();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_energy_history_filter_comparison, viewGroup, false);
        setupComparisonRecyclerView(inflate);
        return inflate;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
