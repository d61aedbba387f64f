/*
 * Form fragment for entering public transport stations. onCreateView inflates the data-binding
 * layout and gives both station inputs one StationSuggestionAdapter built on the injected
 * repository; injection runs on attach, so presenter is set before this happens. onActivityCreated
 * runs after the view exists. It fetches the view model scoped to the activity, adjusts the form
 * for the CONNECTIONS option, binds it and turns on three options.
 */
package ch.dalranex.esmartlive.newui.ui.publictransportation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.model.publictransportation.PublicTransportParamOption;

import app.databinding.ScheduleFormBinding;

import app.repository.PublicTransportRepository;

import app.res2.IdResIds;
import res.StringIds;

import app.scenes.PublicTransportViewModel;
import app.scenes.StationSuggestionAdapter;

public class PublicTransportationAddFragment extends HiltFragmentBase{


  private PublicTransportViewModel viewModel;
  private ScheduleFormBinding binding;
  private StationSuggestionAdapter adapter;

  PublicTransportRepository presenter;



  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Scoped to the activity, so the view model and its state outlive this fragment.
    viewModel = (PublicTransportViewModel) new ViewModelProvider(getActivity(), viewModelFactory).get(PublicTransportViewModel.class);
    // For any other option, the second input and the first hint stay as the layout defines them.
    if (viewModel.getSelectedOption() == PublicTransportParamOption.CONNECTIONS) {
      binding.inputFirst.setHint(getString(StringIds.connectionsFirstStationHint));
      binding.inputSecond.setVisibility(View.VISIBLE);
    }
    binding.setModel(viewModel);
    // Each time the form is set up, direct-only, transfers and wheelchair access are set to true,
    // replacing values kept from before.
    enableFlags();

  }

  private void enableFlags() {
    viewModel.setDirectOnly(true);
    viewModel.setWithTransfers(true);
    viewModel.setWheelchairAccess(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = (ScheduleFormBinding) DataBindingUtil.inflate(inflater, IdResIds.public_transportation_add_fragment, container, false);

    // Lets LiveData used in the layout's bindings update the views while the fragment's view is
    // alive.
    binding.setLifecycleOwner(getViewLifecycleOwner());

    adapter = new StationSuggestionAdapter(getActivity(), presenter);
    binding.inputFirst.setAdapter(adapter);
    binding.inputFirst.setOnItemClickListener(this::hideKeyboard);
    binding.inputSecond.setAdapter(adapter);
    binding.inputSecond.setOnItemClickListener(this::hideKeyboard);

    return binding.getRoot();
  }

  private void hideKeyboard(AdapterView<?> parent, View view, int position, long id) {
    // getActivity() can be null when the fragment is detached. In that case the keyboard is left as it is.
    if (getActivity() != null) {
      InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      // The window token comes from the tapped suggestion view; flag 0 asks for no special hiding
      // behaviour.
      imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stations are cleared after super.onDestroy(), so the view model does not keep them for the next
    // time this screen is shown.
    viewModel.clearStations();
  }
}
