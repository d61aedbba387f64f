/*
 * Shows the people list for objectives and keeps its selection in step with a CommandsViewModel
 * shared through the activity. onCreateView builds the binding and the list, and onActivityCreated
 * then fills the adapter and observes the selected person. A tap sends the item id to
 * selectPerson. The resulting live-data value comes back through applySelection, which marks the
 * row via selectById rather than the click path, so selectPerson is not called again, and then
 * posts a scroll.
 */
package ch.dalranex.esmartlive.newui.ui.objectives;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.newui.gui.GridLayoutManagerWithSmoothScroller;
import ch.dalranex.esmartlive.newui.model.SimpleListItem;

import app.databinding.BaseListBinding;
import app.objectives.CommandsViewModel;
import app.repository.ObjectivesFilterViewModel;
import app.res2.IdResIds;

public class ObjectivesPeopleFragment extends ObjectivesPeopleHiltFragment {
    private CommandsViewModel viewModel;
    private ObjectivesPeopleAdapter adapter;
    private BaseListBinding binding;

    // Scrolls only when the item before the target is not laid out yet.
    private void scrollToPosition(int position) {
        GridLayoutManagerWithSmoothScroller layoutManager = (GridLayoutManagerWithSmoothScroller) binding.recyclerView.getLayoutManager();
        if (layoutManager.findViewByPosition(position - 1) == null) binding.recyclerView.smoothScrollToPosition(position - 1);
    }

    private void onItemSelected(SimpleListItem item) {
        viewModel.selectPerson(item.getId());
    }

    private void applySelection(Integer personId) {
        // The person id is turned into a SimpleListItem so selectById can compare ids.
        adapter.selectById(ObjectivesFilterViewModel.createNumberItem(personId));
        scrollToItem(personId);
    }

    private void setupRecyclerView() {
        // getContext() must be non-null here; it is read while the view is being created.
        GridLayoutManagerWithSmoothScroller layoutManager = new GridLayoutManagerWithSmoothScroller(getContext(), 1, 0, false, 1.5f);
        binding.recyclerView.setLayoutManager(layoutManager);
        // In landscape the adapter runs compact, giving each item a tenth of the list width
        // instead of a fifth.
        adapter = new ObjectivesPeopleAdapter(getActivity(), isLandscape());
        adapter.setOnItemClickListener(this::onItemSelected);
        binding.recyclerView.setAdapter(adapter);
    }

    private void scrollToItem(int position) {
        // Posting runs the scroll on a later pass of the main thread, after the current observer
        // call returns.
        binding.recyclerView.post(() -> scrollToPosition(position));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(CommandsViewModel.class);
        binding.setViewModel(viewModel);
        adapter.setItems(viewModel.getItems());
        // The live data must not emit null, because applySelection unboxes the value when it
        // passes it to scrollToItem.
        viewModel.getSelectedPersonLiveData().observe(getViewLifecycleOwner(), value -> applySelection((Integer) value));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedState) {
        binding = DataBindingUtil.inflate(layoutInflater, IdResIds.objectives_people_fragment, viewGroup, false);
        binding.setLifecycleOwner(this);

        setupRecyclerView();

        return binding.getRoot();
    }

}
