/*
 * Callback interface used by WeatherStationMode. It receives either an event with the converted
 * type and scene number, or a no-info notice sent after the fields are reset.
 */
package ch.dalranex.esmartlive.model.listeners;

import ch.dalranex.esmartlive.model.pushalert.WeatherStationNotificationType;

import java.util.EventListener;

public interface WeatherStationModeListener extends EventListener {
    void onWeatherStationEvent(WeatherStationNotificationType weatherNotificationType, int sceneNum);
    void onNoWeatherInfoReceived();
}
