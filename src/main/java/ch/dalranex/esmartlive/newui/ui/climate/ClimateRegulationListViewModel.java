/*
 * Publishes the tablet configuration's list of visible climate regulation modes as LiveData and
 * reloads it whenever the configuration reports a change. The constructor registers this object as
 * the config listener and loads the list once, unless demo mode is running. onCleared unregisters
 * the listener, so listening lasts exactly as long as the view model.
 */
package ch.dalranex.esmartlive.newui.ui.climate;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.model.listeners.ConfigListener;

import java.util.ArrayList;

import viewmodel.DeviceViewModel;

public class ClimateRegulationListViewModel extends DeviceViewModel implements ConfigListener {
    private final MutableLiveData visibleModes = new MutableLiveData();

    public ClimateRegulationListViewModel() {
        ESmartLiveApplication.getTabletConfig().setListener(this);
        // In demo mode the LiveData holds no value until onConfigChanged runs for the first time.
        if (!ESmartLiveApplication.getDemoMode().executeDemoMode()) {
            loadVisibleModes();
        }
    }

    /**
     * Observers always get a new ArrayList copied from the static list, never the list itself; an
     * empty source produces an empty list rather than null.
     */
    private void loadVisibleModes() {
        if (TabletConfig.getClimateRegulationModesVisible().size() > 0) {
            visibleModes.setValue(new ArrayList(TabletConfig.getClimateRegulationModesVisible()));
        } else {
            visibleModes.setValue(new ArrayList());
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ESmartLiveApplication.getTabletConfig().removeListener(this);
    }

    public LiveData getVisibleModes() {
        return visibleModes;
    }

    @Override
    public void onConfigChanged() {
        loadVisibleModes();
    }
}
