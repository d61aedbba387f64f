/*
 * Entry point the Hilt base casts its component to when injecting TemperaturesFragment.
 */
package app.ui.temperature;

public interface FragmentInjector {
  void injectTemperaturesFragment(TemperaturesFragment fragment);
}
