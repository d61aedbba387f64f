/*
 * Shows the energy filter types in a RecyclerView and keeps the highlighted entry in step with a
 * ValneViaViewModel obtained from the activity. onCreateView builds the list and adapter, so the
 * adapter exists before onActivityCreated registers four LiveData observers: the item list, the
 * selected meter, the energy type and the filter item. Each observer ends by updating the adapter.
 * A click on an item goes through selectFilterType into the view model and is logged. Between
 * onResume and onPause the fragment listens for tablet config changes and passes the new history
 * visibility to the view model.
 */
package ch.dalranex.esmartlive.newui.ui.valnevia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.Meter;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.model.listeners.ConfigListener;
import ch.dalranex.esmartlive.newui.model.valnevia.FilterTypeItem;

import app.valnevia.ValneViaViewModel;
import app.valnevia.TypeFilterFragmentBase;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.chart.MeterRef;

import app.res2.IdResIds;
import app.res2.ResourceIds;

public final class ValneViaFilterTypeFragment extends TypeFilterFragmentBase implements ConfigListener {

    /**
     * The companion has no members; it exists only as a static instance.
     */
    public static final Companion Companion = new Companion(null);
    private RecyclerView energyTypeRv;
    private EnergyFilterAdapter energyTypesAdapter;
    private ValneViaViewModel viewModel;

    /**
     * The static accessors let the listener and lambdas below reach the private adapter, view
     * model and selection method.
     */
    public static final EnergyFilterAdapter getEnergyTypesAdapter(ValneViaFilterTypeFragment valneViaFilterTypeFragment) {
        return valneViaFilterTypeFragment.energyTypesAdapter;
    }

    public static final ValneViaViewModel getViewModel(ValneViaFilterTypeFragment valneViaFilterTypeFragment) {
        return valneViaFilterTypeFragment.viewModel;
    }

    public static final void forwardItemClick(ValneViaFilterTypeFragment valneViaFilterTypeFragment, FilterTypeItem filterTypeItem) {
        valneViaFilterTypeFragment.selectFilterType(filterTypeItem);
    }

    private final void selectFilterType(FilterTypeItem filterTypeItem) {
        // This MeterRef is built from the item's id and secondary address only to find the type
        // name that is logged.
        MeterRef ofType = MeterRef.of(filterTypeItem.getId(), filterTypeItem.getSecondaryAddress());
        ValneViaViewModel valneViaViewModel = this.viewModel;
        valneViaViewModel.selectFilterType(filterTypeItem);
        // The event is logged under the key "energy_type" with the type's enum name, after the
        // view model has taken the selection.
        this.services.logEnergyFilterChanged("energy_type", ofType.getType().name());
    }

    private final void initViews(View view) {
        View findViewById = view.findViewById(ResourceIds.energyTypeList);
        this.energyTypeRv = (RecyclerView) findViewById;
        // Orientation 0 is horizontal and 1 is vertical, so the list scrolls sideways in portrait
        // and downwards when isLandscape() is true.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 0, false);
        if (isLandscape()) {
            linearLayoutManager = new LinearLayoutManager(getContext(), 1, false);
        }
        RecyclerView recyclerView = this.energyTypeRv;
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is told the orientation as well, through the same isLandscape() result.
        EnergyFilterAdapter energyFilterAdapter = new EnergyFilterAdapter(isLandscape());
        this.energyTypesAdapter = energyFilterAdapter;
        energyFilterAdapter.setListener(new EnergyFilterAdapter.EnergyFilterSelectListener() {
            @Override
            public void onSelected(FilterTypeItem filterItem) {
                // A null selection from the adapter is ignored, so selectFilterType never receives
                // null.
                if (filterItem != null) {
                    forwardItemClick(ValneViaFilterTypeFragment.this, filterItem);
                }
            }
        });
        RecyclerView recyclerView2 = this.energyTypeRv;
        EnergyFilterAdapter energyFilterAdapter2 = this.energyTypesAdapter;
        recyclerView2.setAdapter(energyFilterAdapter2);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The view model comes from the owner returned by requireActivity(), not from this fragment, so it is
        // shared with anything else using that owner.
        ValneViaViewModel valneViaViewModel = (ValneViaViewModel) ViewModelProviders.of(requireActivity(), this.viewModelFactory).get(ValneViaViewModel.class);
        this.viewModel = valneViaViewModel;
        // The item list comes from the view model, loaded for the tablet config's current history
        // visibility.
        LiveData<List<FilterTypeItem>> energyTypes = valneViaViewModel.loadHistoryVisibility(TabletConfig.getHistoryVisibility());
        // Observers are tied to the view's lifecycle, so they are dropped when the view is
        // destroyed even if the fragment lives on.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        final Function1<List<FilterTypeItem>, Unit> function = items -> {
            EnergyFilterAdapter adapter = getEnergyTypesAdapter(this);
            adapter.setItems(items);
            // Each new list preselects the entry that matches its first item; an empty list only
            // clears the items and leaves the selection as it was.
            if (!items.isEmpty()) {
                EnergyFilterAdapter selectionAdapter = getEnergyTypesAdapter(this);
                selectionAdapter.selectMatchingItem(items.get(0));
            }
            return Unit.INSTANCE;
        };
        energyTypes.observe(viewLifecycleOwner, new FunctionObserver(function));

        ValneViaViewModel valneViaViewModel3 = this.viewModel;
        LiveData<Meter> meter = valneViaViewModel3.getSelectedMeter();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        final Function1<Meter, Unit> function2 = meterValue -> {
            ValneViaViewModel model = getViewModel(this);
            // The current energy type is changed in place rather than replaced; the observer does
            // nothing until both it and the meter are present.
            MeterRef currentType = model.getEnergyType().getValue();
            if (currentType != null && meterValue != null) {
                Integer id = meterValue.getId();
                // A meter id of -1 makes updateTypeId run and the secondary address become 0. Any
                // other id is copied, so meter id 7 with address 123 gives type id 7 and address
                // 123.
                if (id == null || id.intValue() != -1) {
                    Integer meterId = meterValue.getId();
                    currentType.setTypeId(meterId.intValue());
                    currentType.setSecondaryAddress(meterValue.getSecondaryAddress());
                } else {
                    currentType.updateTypeId();
                    currentType.setSecondaryAddress(0L);
                }
                EnergyFilterAdapter adapter = getEnergyTypesAdapter(this);
                // The adapter is repainted with the changed energy type.
                adapter.updateSelectedSource(currentType);
            }
            return Unit.INSTANCE;
        };
        meter.observe(viewLifecycleOwner2, new FunctionObserver(function2));

        ValneViaViewModel valneViaViewModel4 = this.viewModel;
        LiveData<MeterRef> energyType = valneViaViewModel4.getEnergyType();
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        final Function1<MeterRef, Unit> function3 = type -> {
            // Null energy types leave the adapter's selection unchanged.
            if (type != null) {
                EnergyFilterAdapter adapter = getEnergyTypesAdapter(this);
                adapter.updateSelectedSource(type);
            }
            return Unit.INSTANCE;
        };
        energyType.observe(viewLifecycleOwner3, new FunctionObserver(function3));

        ValneViaViewModel valneViaViewModel5 = this.viewModel;
        LiveData<FilterTypeItem> filterTypeItem = valneViaViewModel5.getFilterTypeItem();
        LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
        // A change repaints the adapter with the item's source. selectFilterType stores the item
        // before it sets that source as the energy type.
        final Function1<FilterTypeItem, Unit> function4 = item -> {
            if (item != null) {
                ValneViaFilterTypeFragment fragment = this;
                // An item that has no source leaves the adapter unchanged.
                MeterRef currentType = item.getSource();
                if (currentType != null) {
                    EnergyFilterAdapter adapter = getEnergyTypesAdapter(fragment);
                    adapter.updateSelectedSource(currentType);
                }
            }
            return Unit.INSTANCE;
        };
        filterTypeItem.observe(viewLifecycleOwner4, new FunctionObserver(function4));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        // The view is not attached to the parent here, because the fragment returns it for the
        // framework to attach.
        View inflate = inflater.inflate(IdResIds.valneViaFilterType, parent, false);
        initViews(inflate);
        return inflate;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the listener on pause keeps config changes from reaching the fragment while it
        // is not resumed.
        ESmartLiveApplication.getTabletConfig().removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered again on every resume to pair with its removal in onPause.
        ESmartLiveApplication.getTabletConfig().setListener(this);
    }

    @Override
    public void onConfigChanged() {
        ValneViaViewModel valneViaViewModel = this.viewModel;
        // The history visibility is read again from TabletConfig and passed to the view model on
        // every config change.
        valneViaViewModel.setHistoryVisibility(TabletConfig.getHistoryVisibility());
    }

    public static final class Companion {
        /**
         * This constructor ignores its marker argument and calls the private constructor, which
         * makes new Companion(null) valid.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
