/*
 * Shows the selected-room card: the hasSelection LiveData shows or hides its icon and enables or
 * disables the root, and the edit-mode LiveData rotates the icon between 0 and 180 degrees. The
 * animator is built in onCreateView, which runs before onActivityCreated starts the observers that
 * use it.
 */
package ch.dalranex.esmartlive.newui.ui.individualcommands;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.databinding.AbstractCardBinding;
import app.nodes.GroupSelectionViewModel;
import app.res2.IdResIds;

public class SelectedRoomFragment extends SelectedRoomBase {
    private AbstractCardBinding binding;
    private GroupSelectionViewModel viewModel;
    private ObjectAnimator arrowAnimator;

    private void updateVisibility(Boolean hasSelection) {
        // Without a selection the icon keeps its space but is hidden, and the root layout is
        // disabled.
        binding.iconView.setVisibility(hasSelection ? View.VISIBLE : View.INVISIBLE);
        binding.rootLayout.setEnabled(hasSelection);
    }

    private void observeViewModel() {
        viewModel.getHasSelection().observe(getViewLifecycleOwner(), (hasSelection) -> updateVisibility((Boolean) hasSelection));
        viewModel.getEditMode().observe(getViewLifecycleOwner(), (editMode) -> animateArrow((Boolean)editMode));
    }

    private void animateArrow(Boolean editMode) {
        // Entering edit mode turns 0 to 180 degrees and leaving turns back, each over the 200 ms
        // set in onCreateView.
        if (editMode) {
            arrowAnimator.setFloatValues(0f, 180f);
        } else {
            arrowAnimator.setFloatValues(180f, 0f);
        }
        arrowAnimator.start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(GroupSelectionViewModel.class);
        binding.setViewModel(viewModel);
        observeViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (AbstractCardBinding) DataBindingUtil.inflate(inflater, IdResIds.individual_commands_selected_room_fragment, container, false);
        binding.setLifecycleOwner(this);

        // Animates the icon's rotation property; animateArrow replaces the start and end values
        // before each run.
        arrowAnimator = ObjectAnimator.ofFloat(binding.iconView, "rotation", 0f, 180f);
        arrowAnimator.setDuration(200);
        return binding.getRoot();
    }
}
