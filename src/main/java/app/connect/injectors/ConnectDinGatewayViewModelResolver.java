package app.connect.injectors;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ConnectDinGatewayViewModelResolver implements Factory {

  /**
   * The result always comes from the fixed name constant, routed through
   * Preconditions.checkNotNullFromProvides.
   */
  public static String resolveViewModel() {
    return (String) Preconditions.checkNotNullFromProvides(ConnectDinGatewayViewModelName.getViewModelClassName());
  }
}
