package app.screens;

import ch.dalranex.esmartlive.newui.ui.connections.NewConnectionsActivity;

/**
 * Single hook that receives the saved connections activity to populate.
 */
public interface ScreenActivityInjector {
  void injectNewConnectionsActivity(NewConnectionsActivity newConnectionsActivity);
}
