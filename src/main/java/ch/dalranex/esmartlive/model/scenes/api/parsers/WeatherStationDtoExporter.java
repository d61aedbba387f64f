/*
 * Converts the weather stations a scene has in ScenesConfigRepository into WeatherStationDto
 * objects. exportWeatherStations reads the scene's list by its number and feeds each entry to
 * exportWeatherStation. That method copies the fields and turns the channel and access type back
 * into Integer codes with the mappers' unmap. The kind of list returned depends on how many
 * stations were found.
 */
package ch.dalranex.esmartlive.model.scenes.api.parsers;

import ch.dalranex.esmartlive.model.scenes.api.Scene;
import ch.dalranex.esmartlive.model.scenes.api.SceneWeatherStation;
import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;
import ch.dalranex.esmartlive.model.scenes.api.dtos.WeatherStationDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import app.mapping.BidirectionalMapper;

public final class WeatherStationDtoExporter {
   private static final boolean DEBUG = false;
   private static final String TAG = "WeatherStationDtoExp";
   private final ScenesConfigRepository scenesConfigRepository;
   private final BidirectionalMapper weatherStationChannelTypeMapper;
   private final BidirectionalMapper accessTypeMapper;
   public static final WeatherStationDtoExporter.Companion Companion = new WeatherStationDtoExporter.Companion();

   @Inject
   public WeatherStationDtoExporter(ScenesConfigRepository scenesConfigRepository, BidirectionalMapper weatherStationChannelTypeMapper, BidirectionalMapper accessTypeMapper) {
      this.scenesConfigRepository = scenesConfigRepository;
      this.weatherStationChannelTypeMapper = weatherStationChannelTypeMapper;
      this.accessTypeMapper = accessTypeMapper;
   }

   public final WeatherStationDto exportWeatherStation(Scene scene, SceneWeatherStation sceneWeatherStation) {
      // Arguments are positional: id, enabled, active, channel code, access code, threshold. The
      // two flags are both booleans, so swapping them would still compile and would export the
      // wrong values.
      return new WeatherStationDto(
         sceneWeatherStation.getId(),
         sceneWeatherStation.getEnabled(),
         sceneWeatherStation.getActive(),
         (Integer)this.weatherStationChannelTypeMapper.unmap(sceneWeatherStation.getChannel()),
         (Integer)this.accessTypeMapper.unmap(sceneWeatherStation.getAccessType()),
         sceneWeatherStation.getThreshold()
      );
   }

   public final List<WeatherStationDto> exportWeatherStations(Scene scene) {
      List<WeatherStationDto> result = new ArrayList<>();
      List<SceneWeatherStation> weatherStations = this.scenesConfigRepository.getWeatherStations(scene.getNum());
      // A null list from the repository is treated like an empty one, so the scene exports as an
      // empty list.
      if (weatherStations != null) {
         for (SceneWeatherStation sceneWeatherStation : weatherStations) {
            result.add(this.exportWeatherStation(scene, sceneWeatherStation));
         }
      }

      // Read-only copy for zero or one element, a fresh list otherwise
      if (result.isEmpty()) {
         return Collections.emptyList();
      }
      // Example: with one station the caller gets an immutable singleton list, and calling add on
      // it throws UnsupportedOperationException. With three stations the caller gets a new
      // ArrayList of three that it may change.
      if (result.size() == 1) {
         return Collections.singletonList(result.get(0));
      }
      return new ArrayList<>(result);
   }

   public static final class Companion {
      private Companion() {
      }
   }
}
