package app.connect.injectors;

import app.providers.ObjectFactory;
import app.providers.ObjectProvider;

public abstract class ConnectDinGatewayViewModelResolver implements ObjectProvider {

  /**
   * The result always comes from the fixed name constant, routed through
   * ObjectFactory.checkNotNull.
   */
  public static String resolveViewModel() {
    return (String) ObjectFactory.checkNotNull(ConnectDinGatewayViewModelName.getViewModelClassName());
  }
}
