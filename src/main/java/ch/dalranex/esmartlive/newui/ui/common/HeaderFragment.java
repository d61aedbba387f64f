package ch.dalranex.esmartlive.newui.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.f_2;

import javax.inject.Inject;

import app.databinding.BaseSettingsBinding;
import res.Layouts;

/**
 * Header view bound to HeaderViewModel and to the FooterViewModel shared with the footer.
 */
public class HeaderFragment extends HiltHeaderFragmentBase {
    @Inject
    public androidx.lifecycle.o0_2.b_2 viewModelFactory;

    private HeaderViewModel viewModel;

    private BaseSettingsBinding binding;

    private FooterViewModel sharedViewModel;

    public static HeaderFragment newInstance() {
        return new HeaderFragment();
    }

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        // Uses the same owner and factory as FooterFragment, so both fragments see one
        // FooterViewModel.
        viewModel = (HeaderViewModel) androidx.lifecycle.r0_2.f(Q(), viewModelFactory).a(HeaderViewModel.class);
        sharedViewModel = (FooterViewModel) androidx.lifecycle.r0_2.f(Q(), viewModelFactory).a(FooterViewModel.class);
        // binding is assigned only in Z0, which must have run before this point.
        binding.setController(viewModel);
        binding.setPresenter(sharedViewModel);
        binding.setActivity(Q());
    }

    @Override
    public View Z0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (BaseSettingsBinding) f_2.d(inflater, Layouts.fragment_header, container, false);
        binding.B(this);
        return binding.o();
    }
}
