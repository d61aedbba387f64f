package app.connect.injectors;

import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.newui.ui.connect.NewConnectActivity;

public abstract class NewConnectFields {

  /**
   * Writes the activity's viewModelFactory field directly, so it must stay accessible here.
   */
  public static void setViewModelFactory(NewConnectActivity instance, ViewModelProvider.Factory value) {
    instance.viewModelFactory = value;
  }
}
