/*
 * Empty ViewModel with an injectable constructor that takes no arguments.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

public class InjectedViewModel extends ViewModel {
  @Inject
  public InjectedViewModel() {
  }
}
