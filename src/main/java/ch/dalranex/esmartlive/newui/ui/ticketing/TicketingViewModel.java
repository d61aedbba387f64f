/*
 * Holds a ticketing URL and an enabled flag as LiveData for the UI. refresh asks the injected
 * TicketingUrlBuilder for a URL and posts it, while setEnabled stores the flag directly.
 */
package ch.dalranex.esmartlive.newui.ui.ticketing;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.repository.TicketingUrlBuilder;

import viewmodel.DeviceViewModel;

public class TicketingViewModel extends DeviceViewModel {
    private MutableLiveData resultLiveData;
    private MutableLiveData enabledLiveData;

    private TicketingUrlBuilder repository;

    public TicketingViewModel(TicketingUrlBuilder repository) {
        super();
        resultLiveData = new MutableLiveData();
        enabledLiveData = new MutableLiveData();
        this.repository = repository;
    }

    public LiveData<String> getUrl() {
        return resultLiveData;
    }

    public MutableLiveData getEnabled() {
        return enabledLiveData;
    }

    public void refresh() {
        // postValue lets refresh run off the main thread, and observers receive the URL on a later
        // main-thread pass.
        resultLiveData.postValue(repository.buildTicketingUrl());
    }

    public void setEnabled(Boolean enabled) {
        enabledLiveData.setValue(enabled);
    }
}
