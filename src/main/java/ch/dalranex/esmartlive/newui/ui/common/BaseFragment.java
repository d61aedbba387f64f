/*
 * Base fragment that holds an injected view model factory and analytics tracker, and records in
 * onCreate whether the configuration is landscape. Subclasses read that value through isLandscape;
 * it is only set in onCreate, so a fragment instance keeps it for its whole life.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import ch.dalranex.esmartlive.services.AnalyticsTracker;

abstract public class BaseFragment extends Fragment {

    @Inject
    public androidx.lifecycle.ViewModelProvider.Factory viewModelFactory;

    @Inject
    public AnalyticsTracker services;

    private boolean landscape;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected boolean isLandscape() {
        return landscape;
    }
}
