/*
 * Assigns the activity's injected fields directly, with one static method per field.
 */
package connections;

import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.model.xmpp.XmppDeviceSelector;
import ch.dalranex.esmartlive.newui.ui.connections.NewConnectionsActivity;

/**
 * Static setters for the injected fields of NewConnectionsActivity.
 */
public abstract class NewConnectionsActivityInjector {
  /**
   * Each setter overwrites the field with no null check, so a later call replaces an earlier
   * value.
   */
  public static void injectViewModelFactory(NewConnectionsActivity instance, ViewModelProvider.Factory value) {
    instance.viewModelFactory = value;
  }

  public static void injectXmppDeviceSelector(NewConnectionsActivity instance, XmppDeviceSelector value) {
    instance.deviceSelector = value;
  }
}
