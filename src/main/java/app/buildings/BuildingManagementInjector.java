/*
 * Lets the generated component fill a BuildingManagementFragment; HiltBaseFragment.injectOnce
 * calls it.
 */
package app.buildings;

public interface BuildingManagementInjector {
    void inject(BuildingManagementFragment buildingManagementFragment);
}
