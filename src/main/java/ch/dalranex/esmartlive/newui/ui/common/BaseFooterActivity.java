package ch.dalranex.esmartlive.newui.ui.common;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import app.util.CrashReporter;

/**
 * Base class for {@link BaseFragment fragments} that drive the shared header and footer view models.
 */
public abstract class BaseFooterActivity extends BaseFragment {


    private HeaderViewModel stateViewModel;

    private FooterViewModel footerViewModel;

    /** Returns a human-readable title of the fragment, useful for tracking screen opens as well as
     * crash reports etc. */
    public abstract String getFooterTitle();

    public abstract void onStateChanged(PanelState state);

    /**
     * Needs footerViewModel, which is only assigned in P0.
     */
    protected void setFooterState(PanelState state) {
        footerViewModel.setState(state);
    }

    protected void setToolbarTitle(String title) {
        stateViewModel.setStatusMessage(title);
    }

    public abstract PanelState getInitialState();

    public abstract String getSubtitle();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both view models are obtained for the owner returned by requireActivity(), so fragments with the same
        // owner share one header and one footer state.
        stateViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(HeaderViewModel.class);

        footerViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(FooterViewModel.class);

        // Footer clicks arrive with the state that was current when the click was emitted.
        footerViewModel.getClickEvent().observe(
                this,
                (Object ps) -> onStateChanged((PanelState) ps)
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onPause() {
        super.onPause();
        // NONE hides the footer label and clears its expanded flag.
        setFooterState(PanelState.NONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        services.logScreenView(requireActivity(), getFooterTitle());
        CrashReporter.setCurrentScreen(getFooterTitle());
        // The subclass getters are read again on every call, so the title and initial state can
        // change between calls.
        setToolbarTitle(getSubtitle());
        setFooterState(getInitialState());
    }


}
