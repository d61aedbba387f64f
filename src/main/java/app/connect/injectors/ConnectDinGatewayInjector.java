/*
 * Declares one method that receives a ConnectDinGatewayActivity for dependency injection.
 */
package app.connect.injectors;

import ch.dalranex.esmartlive.newui.ui.connect.ConnectDinGatewayActivity;

public interface ConnectDinGatewayInjector {

  void inject(ConnectDinGatewayActivity connectDinGatewayActivity);

}
