/*
 * Header fragment that inflates a data-bound layout and, in onActivityCreated, binds a
 * HeaderViewModel, the FooterViewModel scoped to the activity, and the hosting activity to it.
 * Because the activity owns the view models, this FooterViewModel is the same instance
 * FooterFragment gets from the same activity and factory, which lets header and footer share
 * state.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import javax.inject.Inject;

import app.databinding.BaseSettingsBinding;
import app.res2.IdResIds;

public class HeaderFragment extends HiltHeaderFragmentBase {
    @Inject
    public androidx.lifecycle.ViewModelProvider.Factory viewModelFactory;

    private HeaderViewModel viewModel;

    private BaseSettingsBinding binding;

    private FooterViewModel sharedViewModel;

    public static HeaderFragment newInstance() {
        return new HeaderFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = (HeaderViewModel) new androidx.lifecycle.ViewModelProvider(getActivity(), viewModelFactory).get(HeaderViewModel.class);
        sharedViewModel = (FooterViewModel) new androidx.lifecycle.ViewModelProvider(getActivity(), viewModelFactory).get(FooterViewModel.class);
        binding.setController(viewModel);
        binding.setPresenter(sharedViewModel);
        // This relies on binding having been set in onCreateView, which runs earlier in the
        // lifecycle.
        binding.setActivity(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (BaseSettingsBinding) DataBindingUtil.inflate(inflater, IdResIds.header_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
