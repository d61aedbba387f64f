/*
 * Receives a WeatherFragment to inject. InjectableFragment casts its generated component to this
 * interface.
 */
package app.weather;

public interface FragmentInjector {
    void inject(WeatherFragment weatherFragment);
}
