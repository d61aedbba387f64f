/*
 * Shows the door items as a grid and opens the chosen door. onCreateView sets up the RecyclerView
 * and adapter. onActivityCreated gets the activity-scoped DoorMenuViewModel and footer model
 * through the inherited viewModelFactory and feeds each emitted list into the adapter. The adapter
 * reports clicks only between onResume and onPause. onItemSelected either goes back, or opens a
 * door and then goes back. The footer is expanded while this screen is resumed and collapsed when
 * it pauses.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.IdResIds;
import app.res2.ResourceIds;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.newui.model.SimpleListItem;

import java.util.ArrayList;

/**
 * Dedicated menu for doors
 */
public class DoorMenuFragment extends HiltDetailFragmentBase implements ScreenMarker, SimpleListAdapter2.ItemClickListener {
    /**
     * List of all door items
     */
    private RecyclerView recyclerView;
    /**
     * Recycler view adapter
     */
    private SimpleListAdapter2 adapter;
    /**
     * Flag to detect if we are in landscape mode
     */
    private boolean isLandscape;
    /**
     * Menu items view model
     */
    private DoorMenuViewModel viewModel;
    /**
     * Launcher viewModel
     */
    private FooterViewModel launcherViewModel;

    /**
     * Navigates to prev. fragment
     */
    private void navigateBack() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    public static DoorMenuFragment newInstance() {
      return new DoorMenuFragment();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so the model outlives this fragment. loadResults pushes a fresh
        // door list on every call, and the observer is bound to the view lifecycle.
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(DoorMenuViewModel.class);
        viewModel.loadResults().observe(getViewLifecycleOwner(), items -> updateItems((ArrayList) items));
        launcherViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(FooterViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(IdResIds.fragment_door_menu, container, false);

        // Setup recycler view
        recyclerView = fragmentView.findViewById(ResourceIds.door_menu_list);

        // Handle orientation change for recycler view
        GridLayoutManager portraitLayout = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, true);
        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Portrait uses 4 columns with reverseLayout true, so items fill from the bottom;
        // landscape uses 9 columns in normal order.
        GridLayoutManager layoutManager = isLandscape ? new GridLayoutManager(getContext(), 9, GridLayoutManager.VERTICAL, false) : portraitLayout;

        recyclerView.setLayoutManager(layoutManager);

        // Set recycler adapter
        adapter = new SimpleListAdapter2(getContext());
        recyclerView.setAdapter(adapter);

        return fragmentView;
    }

    @Override
    public void onItemSelected(SimpleListItem result) {
      // Id -1 only navigates back. Any id of 0 or more opens that door, logs it and navigates
      // back. Ids below -1 are ignored.
      if (result.getId() == -1) {
        // up clicked
        navigateBack();
      } else if (result.getId() >= 0){
        ESmartLiveApplication.getDoorsListManager().openDoor(result.getId());
        services.logOpenDoor();
        navigateBack();
      }
    }

    @Override
    public void onPause() {
        super.onPause();

        // While the listener is cleared, clicks are dropped; onResume sets it again.
        adapter.clearListener();
        // Ensure that the footer with the screens is collapsed
        launcherViewModel.setState(PanelState.SCREEN_LAUNCHER_COLLAPSED);
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.setListener(this);
        // Ensure that the footer with the screens is expanded
        launcherViewModel.setState(PanelState.SCREEN_LAUNCHER_EXPANDED);
    }

    /**
     * Replaces the whole adapter list with what the view model emitted.
     */
    private void updateItems(ArrayList items) {
        adapter.setItems(items);
    }
}
