/*
 * Shows a list of buildings. Once the activity exists, it gets a BuildingManagementViewModel from
 * the injected view model factory and passes each list that the view model's LiveData emits to
 * showItems in the list base class. The title, image and subtitle getters supply the screen's
 * fixed footer name, its drawable and its localized subtitle.
 */
package app.buildings;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.res.Drawables;
import app.res.Strings;

import java.util.ArrayList;

public class BuildingManagementFragment extends HiltBaseFragment {
    private BuildingManagementViewModel newInstance;

    /**
     * A static bridge used by the observer lambda; the list reaches showItems unchanged.
     */
    private static void forwardBuildings(BuildingManagementFragment buildingManagementFragment, ArrayList buildings) {
        buildingManagementFragment.showItems(buildings);
    }

    public static BuildingManagementFragment getInstance2() {
        return new BuildingManagementFragment();
    }

    @Override
    public String getFooterTitle() {
        return "BuildingManagementScreen";
    }

    @Override
    protected int getImageResId() {
        return Drawables.buildingsImage;
    }

    @Override
    public String getSubtitle() {
        return getString(Strings.buildingManagement);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Scoped to this fragment, so repeated lookups from the same fragment return the same
        // instance; viewModelFactory comes from a base class and must be set before this runs.
        this.newInstance = (BuildingManagementViewModel) new ViewModelProvider(this, this.viewModelFactory).get(BuildingManagementViewModel.class);
        // The observer is tied to this fragment's view lifecycle, so lists stop arriving once the
        // view is destroyed.
        this.newInstance.getBuildings().observe(getViewLifecycleOwner(), buildings -> {
            forwardBuildings(BuildingManagementFragment.this, (ArrayList) buildings);
        });
    }
}
