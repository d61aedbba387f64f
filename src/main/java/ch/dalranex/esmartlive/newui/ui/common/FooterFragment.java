/*
 * Footer fragment that inflates a data-bound layout in onCreateView. Once the activity exists, it
 * gets two view models from a ViewModelProvider scoped to the activity and built with the injected
 * factory, and hands them to the binding. Because both are scoped to the activity, other fragments
 * that request FooterViewModel the same way receive the same instance.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import javax.inject.Inject;

import app.databinding.ButtonScreenBinding;
import app.res2.IdResIds;

public class FooterFragment extends HiltFooterFragmentBase {
    @Inject
    public androidx.lifecycle.ViewModelProvider.Factory viewModelFactory2;
    private InjectedViewModel viewModel;
    private ButtonScreenBinding binding;
    private FooterViewModel sharedViewModel;

    public FooterFragment() {
    }

    public static FooterFragment newInstance() {
        return new FooterFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = (InjectedViewModel) new androidx.lifecycle.ViewModelProvider(getActivity(), viewModelFactory2).get(InjectedViewModel.class);
        sharedViewModel = (FooterViewModel) new androidx.lifecycle.ViewModelProvider(getActivity(), viewModelFactory2).get(FooterViewModel.class);
        // binding was assigned in onCreateView, which the fragment lifecycle runs before
        // onActivityCreated; without that, this call would hit a null field.
        binding.setViewModel(viewModel);
        binding.setFragment(sharedViewModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ButtonScreenBinding) DataBindingUtil.inflate(inflater, IdResIds.footer_fragment, container, false);
        // With a lifecycle owner set, LiveData bound in the layout updates the views while this
        // fragment is alive.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
