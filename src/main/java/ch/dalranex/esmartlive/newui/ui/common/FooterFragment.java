package ch.dalranex.esmartlive.newui.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.f_2;

import javax.inject.Inject;

import app.databinding.ButtonScreenBinding;
import res.Layouts;

/**
 * Footer view bound to its own view model and to a FooterViewModel shared with the header.
 */
public class FooterFragment extends BaseFooterFragment {
    @Inject
    public androidx.lifecycle.o0_2.b_2 viewModelFactory2;
    private InjectedViewModel viewModel;
    private ButtonScreenBinding binding;
    private FooterViewModel sharedViewModel;

    public FooterFragment() {
    }

    public static FooterFragment newInstance() {
        return new FooterFragment();
    }

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        // Both view models come from the same owner and factory, so FooterViewModel is the same
        // instance HeaderFragment gets for that owner.
        viewModel = (InjectedViewModel) androidx.lifecycle.r0_2.f(Q(), viewModelFactory2).a(InjectedViewModel.class);
        sharedViewModel = (FooterViewModel) androidx.lifecycle.r0_2.f(Q(), viewModelFactory2).a(FooterViewModel.class);
        // binding is assigned only in Z0, so Z0 must already have run here or binding is null.
        binding.setViewModel(viewModel);
        binding.setFragment(sharedViewModel);
    }

    @Override
    public View Z0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ButtonScreenBinding) f_2.d(inflater, Layouts.fragment_footer, container, false);
        binding.B(this);
        return binding.o();
    }
}
