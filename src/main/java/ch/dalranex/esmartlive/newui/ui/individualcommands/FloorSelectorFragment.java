/*
 * Shows the floor strip and keeps it in step with the activity-wide GroupSelectionViewModel. The
 * groups LiveData fills the adapter, and the primary-group LiveData moves the highlight and
 * scrolls to it. A user's choice writes the primary group and its first child back to the view
 * model. The adapter listener is attached only between onStart and onStop.
 */
package ch.dalranex.esmartlive.newui.ui.individualcommands;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.databinding.BaseControllerBinding;
import app.nodes.GroupSelectionViewModel;
import app.res2.IdResIds;

import ch.dalranex.esmartlive.model.NodeGroup;
import ch.dalranex.esmartlive.newui.gui.GridLayoutManagerWithSmoothScroller;

import java.util.ArrayList;
import java.util.LinkedList;

public class FloorSelectorFragment extends FloorSelectorBase implements FloorAdapter.FloorListener {
    private GroupSelectionViewModel viewModel;

    private BaseControllerBinding binding;
    private FloorAdapter adapter;

    /**
     * With the listener attached, setItems selects the first floor and calls onFloorSelected,
     * which updates the primary group.
     */
    private void submitFloors(ArrayList groups) {
        adapter.setItems(groups);
    }

    private void onNodeGroupChanged(NodeGroup group) {
        if (group != null) {
            // selectGroup does not call the listener, so a primary-group update never loops back
            // into onFloorSelected.
            scrollToFloor(adapter.selectGroup(group));
        }
    }

    private void scrollToFloorIfHidden(int floorIndex) {
        GridLayoutManagerWithSmoothScroller manager = (GridLayoutManagerWithSmoothScroller)binding.recyclerView.getLayoutManager();
        // A null view means that row is not laid out on screen; only then is a smooth scroll
        // started.
        View view = manager.findViewByPosition(floorIndex);
        if (view == null) {
            binding.recyclerView.smoothScrollToPosition(floorIndex);
        }
    }

    private void observeViewModel() {
        viewModel.getGroups().observe(getViewLifecycleOwner(), (groups) -> {
            submitFloors((ArrayList)groups);
        });
        viewModel.getPrimaryGroup().observe(getViewLifecycleOwner(), nodeGroup -> {
            onNodeGroupChanged((NodeGroup)nodeGroup);
        });
    }

    private void setupList() {
        boolean isReversed = isLandscape();
        // In landscape the list runs vertically (1) and items get full width with check marks;
        // otherwise it runs horizontally (0) with quarter-width items.
        int orientation = isReversed ? 1 : 0;
        GridLayoutManagerWithSmoothScroller layoutManager = new GridLayoutManagerWithSmoothScroller(getContext(), 1, orientation, false, 1.5f);
        binding.recyclerView.setLayoutManager(layoutManager);

        adapter = new FloorAdapter(getContext(), isLandscape());

        binding.recyclerView.setAdapter(adapter);
    }

    private void scrollToFloor(int floorIndex) {
        // Posting defers the visibility check until after the refresh that selectGroup triggered
        // has had a chance to lay out.
        binding.recyclerView.post(() -> scrollToFloorIfHidden(floorIndex));
    }

    @Override
    public void onFloorSelected(NodeGroup group) {
        viewModel.setPrimaryGroup(group);

        // The first child of any type becomes the selected group; a floor with no children leaves
        // the selected group unchanged.
        LinkedList<NodeGroup> groups = group.getChildrenList(NodeGroup.ChildrenType.all);
        if (groups != null && groups.size() > 0) {
            viewModel.setSelectedGroup(groups.get(0));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Obtained from getActivity() with the same class as the other selector fragments, so all of them
        // share one view model instance for that owner.
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(GroupSelectionViewModel.class);
        // binding already exists here because onCreateView runs before onActivityCreated.
        binding.setViewModel(viewModel);
        observeViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (BaseControllerBinding) DataBindingUtil.inflate(inflater, IdResIds.individual_commands_floor_selector_fragment, container, false);
        binding.setLifecycleOwner(this);
        setupList();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        adapter.setListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        adapter.clearListener();
    }
}
