package ch.dalranex.esmartlive.newui.ui.common;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import ch.dalranex.esmartlive.services.AnalyticsTracker;

/**
 * Base for fragments that receive an injected view model factory and analytics tracker.
 */
abstract public class BaseFragment extends Fragment {

    @Inject
    public androidx.lifecycle.o0_2.b_2 viewModelFactory;

    @Inject
    public AnalyticsTracker services;

    private boolean landscape;

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);
    }

    @Override
    public void V0(Bundle savedInstanceState) {
        super.V0(savedInstanceState);
        // landscape is set only here, so isLandscape returns false until V0 has run.
        landscape = p0().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }


    @Override
    public void l1() {
        super.l1();
    }

    @Override
    public void q1() {
        super.q1();
    }

    protected boolean isLandscape() {
        return landscape;
    }
}
