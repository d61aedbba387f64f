/*
 * Shows the rooms of the current selection as a divided list backed by the shared
 * GroupSelectionViewModel. The selected-group LiveData supplies the room list, and a tapped room
 * is written back as the selected group and toggles edit mode. The room listener is attached only
 * while the fragment is started.
 */
package ch.dalranex.esmartlive.newui.ui.individualcommands;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.AbstractListBinding;
import app.nodes.GroupSelectionViewModel;
import app.res2.IdResIds;
import app.res2.ResourceIdsB;

import ch.dalranex.esmartlive.model.NodeGroup;

import java.util.ArrayList;

public class RoomSelectorFragment extends RoomSelectorBase implements RoomAdapter.RoomListener {
    private GroupSelectionViewModel viewModel;
    private AbstractListBinding binding;
    private RoomAdapter adapter;

    private void submitRooms(ArrayList groups) {
        adapter.setItems(groups);
    }

    private void observeViewModel() {
        // The emitted value is cast to an ArrayList of rooms and replaces the adapter's list.
        viewModel.getSelectedGroupLive().observe(getViewLifecycleOwner(), listOfRooms -> {
            submitRooms((ArrayList)listOfRooms);
        });
    }

    private void setupList() {
        // A GridLayoutManager with one span gives a single column, and its orientation also sets
        // the divider direction below.
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        layoutManager.setSmoothScrollbarEnabled(true);

        binding.list.setLayoutManager(layoutManager);

        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), layoutManager.getOrientation());
        // The default divider drawable is replaced with the app's divider resource.
        decoration.setDrawable(ContextCompat.getDrawable(getContext(), ResourceIdsB.divider));
        binding.list.addItemDecoration(decoration);

        adapter = new RoomAdapter(getContext());

        binding.list.setAdapter(adapter);
    }

    @Override
    public void onRoomSelected(NodeGroup group) {
        viewModel.setSelectedGroup(group);
        // Each tap toggles edit mode, so a second tap flips it back.
        viewModel.toggleEditMode();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Same owner and class as the other selector fragments use, so fragments in one activity
        // share one instance.
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(GroupSelectionViewModel.class);
        binding.setViewModel(viewModel);
        observeViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (AbstractListBinding) DataBindingUtil.inflate(inflater, IdResIds.individual_commands_room_selector_fragment, container, false);
        binding.setLifecycleOwner(this);
        setupList();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clicks reach this fragment only between onStart and onStop, where clearFloorAdapter
        // detaches it.
        adapter.setFloorAdapter(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        adapter.clearFloorAdapter();
    }
}
