/*
 * Lets the user pick an energy filter for objectives from a list of types, using a
 * CommandsViewModel and a FooterViewModel that are both scoped to the activity. The adapter is not
 * created here and must be set before onCreateView, which wires its listener and layout. Choosing
 * a filter forwards it to the view model and, in portrait, pops this screen half a second later.
 * The types live data decides which item the adapter marks selected. While the fragment is resumed
 * the shared footer state is OBJECTIVES_EXPANDED, and it drops to OBJECTIVES_COLLAPSED on pause.
 */
package ch.dalranex.esmartlive.newui.ui.objectives;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import ch.dalranex.esmartlive.newui.gui.EnergyFilter;
import ch.dalranex.esmartlive.newui.ui.common.FooterViewModel;
import ch.dalranex.esmartlive.newui.ui.common.PanelState;
import ch.dalranex.esmartlive.newui.ui.common.ScreenMarker;

import app.databinding.BaseRecyclerBinding;
import app.objectives.CommandsViewModel;
import objectives.ObjectivesTypeItem;
import app.res2.IdResIds;

public class ObjectivesTypeFragment extends ObjectivesTypeHiltFragment implements ScreenMarker{

    ObjectivesAdapter adapter;
    private CommandsViewModel viewModel;
    private FooterViewModel sharedViewModel;
    private BaseRecyclerBinding binding;

    public static ObjectivesTypeFragment newInstance() {
        return new ObjectivesTypeFragment();
    }

    private void onTypeSelected(ObjectivesTypeItem itemSpec) {
        adapter.selectItem(itemSpec.getId());
    }

    private void onFilterSelected(EnergyFilter filter) {
        viewModel.selectFilter(filter);
        if (!isLandscape()) {
            // The pop runs 500 ms later through the list view, so the screen stays up for that
            // long after a choice.
            binding.recyclerView.postDelayed(
                    () -> navigateBack(),
                    500);
        }
    }

    private void navigateBack() {
        // Does nothing if getActivity() has returned null by the time the delayed call runs.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, 1, false );
        // Orientation 1 is RecyclerView.VERTICAL: landscape gets a single vertical column and
        // portrait the two-column grid. The grid is built either way but used only in portrait.
        LinearLayoutManager layoutManager = isLandscape() ? new LinearLayoutManager(getContext(), 1, false) : gridLayoutManager;
        binding.recyclerView.setLayoutManager(layoutManager);

        adapter.setListener(this::onFilterSelected);
        adapter.setContrastMode(isLandscape());
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(CommandsViewModel.class);
        sharedViewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(FooterViewModel.class);
        binding.setViewModel(viewModel);
        // LiveData delivers only once the view lifecycle is started, so setItems on the next line
        // runs before the first selectItem call.
        viewModel.getTypesLiveData().observe(getViewLifecycleOwner(), value -> onTypeSelected((ObjectivesTypeItem) value));
        adapter.setItems(viewModel.getTypes());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedState) {
        binding = DataBindingUtil.inflate(layoutInflater, IdResIds.objectives_type_fragment, viewGroup, false);
        binding.setLifecycleOwner(this);

        setupRecyclerView();

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        sharedViewModel.setState(PanelState.OBJECTIVES_COLLAPSED);
    }

    @Override
    public void onResume() {
        super.onResume();
        sharedViewModel.setState(PanelState.OBJECTIVES_EXPANDED);
    }

}
