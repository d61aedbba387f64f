/*
 * Lets the user pick an energy sub type from a horizontal list and pushes tablet configuration
 * changes to history visibility in the shared view model. onCreateView builds the list and its
 * FilterTypeAdapter. onActivityCreated then fetches the activity-scoped ValneViaViewModel and
 * observes all type items, filling the adapter and preselecting the first. Taps travel through the
 * adapter listener to selectSubType. The fragment registers as the tablet config listener in
 * onResume and removes itself in onPause, so config changes reach it only while it is resumed,
 * after viewModel has been assigned.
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
import app.valnevia.SubTypeFilterFragmentBase;
import res.R;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.model.listeners.ConfigListener;
import ch.dalranex.esmartlive.newui.model.valnevia.FilterTypeItem;

public final class ValneViaFilterSubTypeFragment extends SubTypeFilterFragmentBase implements ConfigListener {

    public static final Companion Companion = new Companion();

    private ValneViaViewModel viewModel;
    private RecyclerView subTypeRv;
    private FilterTypeAdapter subTypesAdapter;

    /**
     * Stores the item's source as the energy type, then logs the source's type name under
     * "energy_type". Both item and its source must be non-null, because the log line dereferences
     * the source.
     */
    private final void selectSubType(FilterTypeItem item) {
        this.viewModel.setEnergyType(item.getSource());
        ESmartLiveApplication.getServiceController().logEnergyFilterChanged("energy_type", item.getSource().getType().name());
    }

    private final void setupSubTypeRecyclerView(View view) {
        View findViewById = view.findViewById(R.id.sub_type_rv);
        this.subTypeRv = (RecyclerView) findViewById;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 0, false);
        this.subTypeRv.setLayoutManager(linearLayoutManager);
        FilterTypeAdapter filterTypeAdapter2 = new FilterTypeAdapter();
        this.subTypesAdapter = filterTypeAdapter2;
        filterTypeAdapter2.setListener(new FilterTypeAdapter.FilterSelectListener() {
            @Override
            public void onSelected(FilterTypeItem filterTypeItem) {
                // Null selections are ignored, so selectSubType never receives null.
                if (filterTypeItem != null) {
                    selectSubType(filterTypeItem);
                }
            }
        });
        this.subTypeRv.setAdapter(this.subTypesAdapter);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.viewModel = (ValneViaViewModel) new ViewModelProvider(requireActivity(), viewModelFactory).get(ValneViaViewModel.class);
        // Each emitted list replaces the adapter items, and an empty list leaves nothing
        // preselected.
        this.viewModel.getAllTypeItems().observe(getViewLifecycleOwner(), items -> {
            this.subTypesAdapter.setItems(items);
            // Preselect the first sub type once the list is loaded
            if (!items.isEmpty()) {
                this.subTypesAdapter.selectMatchingItem(items.get(0));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_energy_history_filter_sub_type, viewGroup, false);
        setupSubTypeRecyclerView(inflate);
        return inflate;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the listener here pairs with setListener in onResume, so no config callback
        // reaches a paused fragment.
        ESmartLiveApplication.getTabletConfig().removeListener(this);
    }

    @Override
    public void onConfigChanged() {
        // Reads the current history visibility from TabletConfig on each change and passes it to
        // the shared view model.
        this.viewModel.setHistoryVisibility(TabletConfig.getHistoryVisibility());
    }

    @Override
    public void onResume() {
        super.onResume();
        ESmartLiveApplication.getTabletConfig().setListener(this);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
