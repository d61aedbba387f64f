/*
 * Returns the fully qualified ConnectDinGatewayViewModel class name as a fixed string.
 */
package app.connect.injectors;

public abstract class ConnectDinGatewayViewModelName {

  public static String getViewModelClassName() {
    return "ch.dalranex.esmartlive.newui.ui.connect.ConnectDinGatewayViewModel";
  }
}
