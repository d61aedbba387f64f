/*
 * Declares one method that receives a NewConnectActivity for dependency injection.
 */
package app.connect.injectors;

import ch.dalranex.esmartlive.newui.ui.connect.NewConnectActivity;

public interface NewConnectInjector {

  void inject(NewConnectActivity newConnectActivity);

}
