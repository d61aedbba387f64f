/*
 * Exposes the child groups from the NodeGroupRepository passed to its constructor as LiveData; it
 * keeps no other state.
 */
package ch.dalranex.esmartlive.newui.ui.individualcommands;

import androidx.lifecycle.LiveData;

import app.repository.NodeGroupRepository;

import viewmodel.DeviceViewModel;

public class IndividualCommandsViewModel extends DeviceViewModel {
    NodeGroupRepository repository;

    public IndividualCommandsViewModel(NodeGroupRepository repository) {
        this.repository = repository;
    }

    public LiveData getGroups() {
        return repository.getChildGroups();
    }
}
