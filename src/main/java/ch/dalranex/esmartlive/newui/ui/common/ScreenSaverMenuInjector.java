/*
 * Declares the injection entry point for a ScreenSaverMenuFragment.
 */
package ch.dalranex.esmartlive.newui.ui.common;

public interface ScreenSaverMenuInjector {
  void inject(ScreenSaverMenuFragment screenSaverMenuFragment);
}
