/*
 * Holds the door menu items as LiveData. loadResults creates the holder on its first call and on
 * every call sets it to source.getDoorItems(). It returns the same instance each time, so earlier
 * observers also receive the refreshed list.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.repository.MenuItemsProvider;

public class DoorMenuViewModel extends ViewModel {

  private MutableLiveData results;
  MenuItemsProvider source;

  public DoorMenuViewModel(MenuItemsProvider source) {
    super();
    this.source = source;
  }

  public LiveData loadResults() {
    if (results == null) {
      results = new MutableLiveData();
    }

    results.setValue(source.getDoorItems());
    return results;
  }
}
