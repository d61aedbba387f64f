package app.connect.injectors;

import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.newui.ui.connect.NewConnect16DigitActivity;

public abstract class NewConnect16DigitFields {

  /**
   * Writes the activity's viewModelFactory field directly, so it must stay accessible here.
   */
  public static void setViewModelFactory(NewConnect16DigitActivity instance, ViewModelProvider.Factory value) {
    instance.viewModelFactory = value;
  }
}
