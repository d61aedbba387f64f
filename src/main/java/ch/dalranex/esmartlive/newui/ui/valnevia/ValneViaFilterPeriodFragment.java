/*
 * Offers chart periods as a horizontal list and sets the chosen period on the activity-scoped
 * ValneViaViewModel. onCreateView creates the list and its EnergyLetterAdapter. onActivityCreated,
 * called afterwards, gets the view model and observes the list returned by loadEnergyTypes,
 * filling the adapter and preselecting its first entry. A tap goes from the adapter listener to
 * selectPeriod, which updates the view model and logs the change.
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

import app.chart.ChartPeriod;
import app.valnevia.ValneViaViewModel;
import app.valnevia.PeriodFilterFragmentBase;
import res.R;

import ch.dalranex.esmartlive.newui.model.SimpleListItem;

public final class ValneViaFilterPeriodFragment extends PeriodFilterFragmentBase {

    public static final Companion Companion = new Companion();
    private ValneViaViewModel viewModel;
    private RecyclerView periodRv;
    private EnergyLetterAdapter energyPeriodsAdapter;

    /**
     * Converts the item id to a ChartPeriod with fromOrdinal, stores it in the view model, then
     * logs its name under "period_type". Both steps use the same period object, so the logged
     * value matches what was stored.
     */
    private final void selectPeriod(SimpleListItem simpleListItem) {
        ChartPeriod fromOrdinal = ChartPeriod.fromOrdinal(simpleListItem.getId());
        this.viewModel.setEnergyPeriod(fromOrdinal);
        ESmartLiveApplication.getServiceController().logEnergyFilterChanged("period_type", fromOrdinal.name());
    }

    private final void setupPeriodRecyclerView(View view) {
        View findViewById = view.findViewById(R.id.period_rv);
        this.periodRv = (RecyclerView) findViewById;
        // Orientation 0 is horizontal, and false keeps items in normal, not reversed, order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 0, false);
        this.periodRv.setLayoutManager(linearLayoutManager);
        EnergyLetterAdapter energyLetterAdapter2 = new EnergyLetterAdapter();
        this.energyPeriodsAdapter = energyLetterAdapter2;
        energyLetterAdapter2.setListener(new EnergyLetterAdapter.LetterSelectionListener() {
            @Override
            public void onItemSelected(SimpleListItem simpleListItem) {
                // Null selections are dropped here, so selectPeriod can assume a real item.
                if (simpleListItem != null) {
                    selectPeriod(simpleListItem);
                }
            }
        });
        this.periodRv.setAdapter(this.energyPeriodsAdapter);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.viewModel = (ValneViaViewModel) new ViewModelProvider(requireActivity(), viewModelFactory).get(ValneViaViewModel.class);
        // Observing with the view lifecycle owner ties updates to the view that holds
        // energyPeriodsAdapter, and each emitted list replaces the previous items.
        this.viewModel.loadEnergyTypes().observe(getViewLifecycleOwner(), energyPeriods -> {
            this.energyPeriodsAdapter.setItems(energyPeriods);
            // Preselect the first period once the list is loaded
            if (!energyPeriods.isEmpty()) {
                this.energyPeriodsAdapter.selectMatching(energyPeriods.get(0));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_energy_history_filter_period, viewGroup, false);
        setupPeriodRecyclerView(inflate);
        return inflate;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
