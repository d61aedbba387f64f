/*
 * Writes the given ViewModelProvider factory straight into the viewModelFactory field of a
 * HeaderFragment.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import androidx.lifecycle.ViewModelProvider;

public abstract class HeaderFragmentViewModelBinder {
  public static void injectViewModel(HeaderFragment fragment, ViewModelProvider.Factory bindingMapFactory){
    fragment.viewModelFactory = bindingMapFactory;
  }
}
