/*
 * Shows the configured public transport stations in a RecyclerView and lets the user switch an
 * edit mode that reveals an arrow on each row. onCreateView inflates the binding and wires the
 * list, then onActivityCreated obtains the activity-scoped view model and observes its stations
 * and edit-mode LiveData. Edit mode can be changed in two ways: through footer panel states in
 * onStateChanged, or, in landscape only, through the header's extra button. Either way the change
 * lands in the view model, and its edit-mode observer pushes the flag to the adapter. Row clicks
 * are only delivered between onResume and onPause, and each click asks the view model for that
 * station's board.
 */
package app.scenes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.AbstractPanelBinding;
import app.model.PublicTransportationConfiguration;
import res.DimenIds;
import res.DrawableIds;
import app.res2.IdResIds;
import app.res2.StringValueIds;

import ch.dalranex.esmartlive.model.publictransportation.PublicTransportParamOption;
import ch.dalranex.esmartlive.newui.ui.common.HeaderExtraButtonInfo;
import ch.dalranex.esmartlive.newui.ui.common.HeaderViewModel;
import ch.dalranex.esmartlive.newui.ui.common.PanelState;

import java.util.ArrayList;
import java.util.List;

/**
 * Panel listing the configured public transport stations. The adapter field is assigned from
 * outside through PublicTransportFragmentInjections and must be set before the view is built,
 * because both setupRecyclerView and onActivityCreated use it.
 */
public class PublicTransportFragment extends HiltBaseFragment implements PublicTransportAdapter.OnItemClickListener {
    /**
     * Package-private so the injection helper in the same package can assign it directly.
     */
    PublicTransportAdapter adapter;

    /**
     * Assigned in onActivityCreated; onStateChanged and onResume dereference it, so they rely on
     * that call having run first.
     */
    private PublicTransportViewModel2 viewModel;
    /**
     * Only assigned in landscape and stays null in portrait, which is why onDestroy checks it.
     */
    private HeaderViewModel sharedViewModel;

    public static PublicTransportFragment newInstance() {
        return new PublicTransportFragment();
    }

    private AbstractPanelBinding binding;


    @Override
    public String getFooterTitle() {
        return "PublicTransportationScreen";
    }

    @Override
    public PanelState getInitialState() {
        return PanelState.PUBLIC_TRANSPORTATION_EDIT;
    }

    @Override
    public String getSubtitle() {
        return getString(StringValueIds.public_transport_title);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity rather than the fragment, so the same view model instance,
        // including its edit flag, survives the fragment being recreated.
        viewModel = (PublicTransportViewModel2) new ViewModelProvider(getActivity(), viewModelFactory).get(PublicTransportViewModel2.class);
        // Observers are tied to the view lifecycle, so they are removed when the view is destroyed
        // and do not pile up if the view is rebuilt.
        viewModel.getStations().observe(getViewLifecycleOwner(), stations -> onStationsLoaded((List) stations));
        viewModel.getEditMode().observe(getViewLifecycleOwner(), editMode -> onEditStateChanged((Boolean) editMode));
        if (isLandscape()) {
            sharedViewModel = (HeaderViewModel) new ViewModelProvider(getActivity(), viewModelFactory).get(HeaderViewModel.class);
            // The header button is shown (true) with the edit icon; toggleEditMode swaps the icon
            // to the done icon while editing.
            sharedViewModel.setExtraButtonInfo(new HeaderExtraButtonInfo(true, DrawableIds.ic_edit));
            sharedViewModel.getExtraButtonClicks().observe(getViewLifecycleOwner(), info -> toggleEditMode((HeaderExtraButtonInfo) info));
        }
        // Falls back to STATIONS when the repository has no option stored.
        PublicTransportParamOption option = PublicTransportParamOption.STATIONS;
        if (viewModel.getParamOption() != null) {
            option = viewModel.getParamOption();
        }
        adapter.setParamOption(option);
        // binding is already set here because onCreateView runs before onActivityCreated.
        binding.setState(viewModel);
    }

    @Override
    public void onStateChanged(PanelState aState) {
        // The footer shows the opposite action: entering EDIT makes the footer offer EXIT_EDIT,
        // and entering EXIT_EDIT makes it offer EDIT. Edit mode is true only for EDIT. Any other
        // state leaves the footer alone and turns edit mode off.
        if (aState == PanelState.PUBLIC_TRANSPORTATION_EDIT) {
            setFooterState(PanelState.PUBLIC_TRANSPORTATION_EXIT_EDIT);
        } else if (aState == PanelState.PUBLIC_TRANSPORTATION_EXIT_EDIT) {
            setFooterState(PanelState.PUBLIC_TRANSPORTATION_EDIT);
        }
        viewModel.setEditMode(aState == PanelState.PUBLIC_TRANSPORTATION_EDIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (AbstractPanelBinding) DataBindingUtil.inflate(inflater, IdResIds.public_transportation_fragment, container, false);
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        setupRecyclerView();
        return binding.getRoot();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.list.setLayoutManager(layoutManager);
        // getDimension returns pixels as a float, and the cast truncates it, for example 12.75
        // becomes 12.
        int topSpace = (int) getResources().getDimension(DimenIds.public_transport_item_spacing);
        binding.list.addItemDecoration(new TopSpacingDecoration(topSpace));
        binding.list.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the header button again (false) when leaving, but only in landscape, where it was
        // shown.
        if (sharedViewModel != null) {
            sharedViewModel.setExtraButtonInfo(new HeaderExtraButtonInfo(false, DrawableIds.ic_edit));
        }
    }

    /**
     * The listener is removed here and set again in onResume, so item clicks reach this fragment only
     * between those two calls.
     */
    @Override
    public void onPause() {
        super.onPause();
        adapter.setListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the exit-edit footer when the fragment resumes while edit mode is still on. The
        // null check guards the unboxing.
        if (viewModel.getEditMode().getValue() != null && (Boolean) viewModel.getEditMode().getValue()) {
            setFooterState(PanelState.PUBLIC_TRANSPORTATION_EXIT_EDIT);
        }
        adapter.setListener(this);
    }

    private void toggleEditMode(HeaderExtraButtonInfo info) {
        // The unboxing relies on the view model starting edit mode at false rather than null.
        if ((Boolean) viewModel.getEditMode().getValue()) {
            sharedViewModel.setExtraButtonInfo(new HeaderExtraButtonInfo(true, DrawableIds.ic_edit));
            viewModel.setEditMode(false);
        } else {
            sharedViewModel.setExtraButtonInfo(new HeaderExtraButtonInfo(true, DrawableIds.ic_done));
            viewModel.setEditMode(true);
        }
    }

    private void onEditStateChanged(Boolean aState) {
        // The flag lives on the adapter and not in the items, so every row is rebound to pick up
        // the new arrow visibility.
        adapter.setShowDetails(aState);
        adapter.notifyDataSetChanged();

    }

    private void onStationsLoaded(List aStations2) {
        // Copies into a new ArrayList, so the adapter receives its own list instance rather than
        // the one held by the LiveData.
        ArrayList<PublicTransportationConfiguration> stations2 = new ArrayList<>(aStations2);
        adapter.submitList(stations2);
    }

    @Override
    public void onItemClick(int position, PublicTransportationConfiguration item) {
        // Forwards the tapped configuration to the view model, which passes it on to the
        // repository.
        viewModel.requestStationBoard(item);
    }
}
