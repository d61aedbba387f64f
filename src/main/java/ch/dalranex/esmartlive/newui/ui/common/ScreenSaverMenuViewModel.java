/*
 * Holds the screensaver menu items as LiveData. loadResults creates the holder once and on every
 * call sets it to source.getSettingsItems(). It returns the same instance each time, so existing
 * observers also see the refresh.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.repository.MenuItemsProvider;

public class ScreenSaverMenuViewModel extends ViewModel {

  private MutableLiveData results;
  MenuItemsProvider source;

  public ScreenSaverMenuViewModel(MenuItemsProvider source) {
    super();
    this.source = source;
  }

  public LiveData loadResults() {
    if (results == null) {
      results = new MutableLiveData();
    }

    results.setValue(source.getSettingsItems());
    return results;
  }
}
