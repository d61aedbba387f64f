/*
 * Assigns the StartStopGroup to the package-private screenController field of a
 * TemperaturesFragment during injection.
 */
package app.temperatures.ui;

import ch.dalranex.esmartlive.newui.gui.StartStopGroup;

public abstract class TemperaturesInjector {
    public static void injectScreenController(TemperaturesFragment instance, StartStopGroup screenController) {
        instance.screenController = screenController;
    }
}
