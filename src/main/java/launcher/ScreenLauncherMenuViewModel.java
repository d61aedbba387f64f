/*
 * Holds the settings menu items from an injected MenuItemsProvider in LiveData, and reloads them
 * synchronously on every getMenuItems call and every refresh. getMenuItems must run once before
 * refresh, because it creates the LiveData that loading writes to.
 */
package launcher;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.repository.MenuItemsProvider;

public class ScreenLauncherMenuViewModel extends ViewModel {

    private MutableLiveData menuItemsLiveData;

    MenuItemsProvider menuItemsProvider;

    public ScreenLauncherMenuViewModel(MenuItemsProvider menuControlRepo) {
        this.menuItemsProvider = menuControlRepo;
    }

    private void loadMenuItems() {
        menuItemsLiveData.setValue(this.menuItemsProvider.getMenuItems());
    }

    public LiveData getMenuItems() {
        if (menuItemsLiveData == null) {
            menuItemsLiveData = new MutableLiveData();
        }
        loadMenuItems();
        return menuItemsLiveData;
    }

    public void refresh() {
        loadMenuItems();
    }
}
