/*
 * Holds a WeatherRepository and hands out its weather LiveData. The LiveData is fetched on the
 * first getWeather call and then cached. Later calls, including from recreated views, get the same
 * instance for as long as this ViewModel lives.
 */
package app.weather;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.repository.WeatherRepository;

public class WeatherViewModel extends ViewModel {
    WeatherRepository repository;

    public WeatherViewModel(WeatherRepository repository) {
        this.repository = repository;
    }

    private LiveData weatherLiveData;

    public LiveData getWeather() {
        if (weatherLiveData == null) {
            weatherLiveData = repository.getWeatherInfo();
        }

        return weatherLiveData;
    }
}
