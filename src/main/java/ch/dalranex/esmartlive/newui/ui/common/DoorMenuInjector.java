/*
 * Declares the injection entry point for a DoorMenuFragment.
 */
package ch.dalranex.esmartlive.newui.ui.common;

public interface DoorMenuInjector {
  void injectDoorMenu(DoorMenuFragment doorMenuFragment);
}
