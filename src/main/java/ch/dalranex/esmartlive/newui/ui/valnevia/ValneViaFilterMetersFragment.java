/*
 * Lists energy meters horizontally and forwards the chosen one to the activity-scoped
 * ValneViaViewModel. onCreateView builds the list and its EnergyCountAdapter. onActivityCreated
 * then obtains the view model and observes its type rows, so the adapter is ready before the first
 * rows arrive. Each new row list replaces the adapter contents and preselects the first row, and a
 * tap reaches selectMeter through the adapter listener.
 */
package ch.dalranex.esmartlive.newui.ui.valnevia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.valnevia.ValneViaViewModel;
import app.valnevia.MetersFilterFragmentBase;
import res.R;

import ch.dalranex.esmartlive.newui.model.SimpleListItem;

public final class ValneViaFilterMetersFragment extends MetersFilterFragmentBase {
    public static final Companion Companion = new Companion();
    private ValneViaViewModel viewModel;
    private RecyclerView metersRv;
    private EnergyCountAdapter energyMetersAdapter;


    /**
     * Hands the view model both the item id and its secondary address; item must be non-null,
     * which the adapter listener checks before calling.
     */
    private final void selectMeter(SimpleListItem item) {
        this.viewModel.selectMeter(item.getId(), item.getSecondaryAddress());
    }

    private final void setupMetersRecyclerView(View view) {
        View findViewById = view.findViewById(R.id.meters_rv);
        this.metersRv = (RecyclerView) findViewById;
        // Orientation 0 lays the meters out horizontally, and false keeps them in normal, not
        // reversed, order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 0, false);
        this.metersRv.setLayoutManager(linearLayoutManager);
        EnergyCountAdapter energyCountAdapter = new EnergyCountAdapter(false);
        this.energyMetersAdapter = energyCountAdapter;
        energyCountAdapter.setListener(new EnergyCountAdapter.CountSelectionListener() {
            @Override
            public void onItemSelected(SimpleListItem selectedItem) {
                // Null selections are dropped, so selectMeter can call methods on the item
                // directly.
                if (selectedItem != null) {
                    selectMeter(selectedItem);
                }
            }
        });
        this.metersRv.setAdapter(this.energyMetersAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Activity scope shares this view model instance with the comparison, period and sub type
        // filter fragments shown here, since all of them ask requireActivity() for it.
        this.viewModel = (ValneViaViewModel) new ViewModelProvider(requireActivity(), viewModelFactory).get(ValneViaViewModel.class);
        // An empty list still clears the adapter but leaves nothing preselected.
        this.viewModel.getTypeRows().observe(getViewLifecycleOwner(), energyMeters -> {
            this.energyMetersAdapter.setItems(energyMeters);
            // Preselect the first meter once the list is loaded
            if (!energyMeters.isEmpty()) {
                this.energyMetersAdapter.selectMatching(energyMeters.get(0));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(R.layout.fragment_energy_history_filter_meters, container, false);
        setupMetersRecyclerView(inflate);
        return inflate;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
