/*
 * Keeps the repository it is given and exposes that repository's second-source LiveData as the
 * building list, with no caching or transformation.
 */
package app.buildings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.repository.LocaleAwareDataHub;

public class BuildingManagementViewModel extends ViewModel {
    private LocaleAwareDataHub repository;

    public BuildingManagementViewModel(LocaleAwareDataHub localeAwareDataHub) {
        this.repository = localeAwareDataHub;
    }

    public LiveData getBuildings() {
        return this.repository.getSecondSource();
    }
}
