/*
 * Injection entry point that HiltBaseFragment.injectOnce calls to fill a TemperaturesFragment's
 * dependencies.
 */
package app.temperatures.ui;

public interface TemperaturesComponent {
    void injectTemperaturesFragment(TemperaturesFragment fragment);
}
