/*
 * Sets the public viewModelFactory3 field, which ScreenSaverMenuFragment reads in
 * onActivityCreated, so this must run before that callback.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import androidx.lifecycle.ViewModelProvider;

public abstract class ScreenSaverMenuViewModelBinder {

  public static void injectViewModelFactory(ScreenSaverMenuFragment screenSaverMenuFragment, ViewModelProvider.Factory bindingMapFactory) {
    screenSaverMenuFragment.viewModelFactory3 = bindingMapFactory;
  }
}
