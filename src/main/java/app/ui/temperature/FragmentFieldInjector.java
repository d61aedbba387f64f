/*
 * Writes a StartStopGroup into a TemperaturesFragment's package-private controller field from
 * outside the fragment.
 */
package app.ui.temperature;

import ch.dalranex.esmartlive.newui.gui.StartStopGroup;

public abstract class FragmentFieldInjector {
  public static void setController(TemperaturesFragment fragment, StartStopGroup controller) {
    fragment.controller = controller;
  }
}
