/*
 * Declares the injection entry point for a HeaderFragment.
 */
package ch.dalranex.esmartlive.newui.ui.common;

public interface HeaderFragmentInjector {
  void injectHeader(HeaderFragment fragment);
}
