/*
 * Turns weather station DTOs into SceneWeatherStation objects and adds them to
 * ScenesConfigRepository under the scene's number. importWeatherStations loops over a list and
 * passes each entry to importWeatherStation. That method checks the required fields, maps the
 * channel and access type through the injected mappers and stores the result. Incomplete DTOs are
 * logged with their scene and skipped.
 */
package ch.dalranex.esmartlive.model.scenes.api.parsers;

import android.util.Log;

import ch.dalranex.esmartlive.model.scenes.api.AccessType;
import ch.dalranex.esmartlive.model.scenes.api.Scene;
import ch.dalranex.esmartlive.model.scenes.api.SceneWeatherStation;
import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;
import ch.dalranex.esmartlive.model.scenes.api.WeatherStationChannelType;
import ch.dalranex.esmartlive.model.scenes.api.dtos.WeatherStationDto;

import java.util.List;

import javax.inject.Inject;

import app.mapping.BidirectionalMapper;

public final class WeatherStationDtoImporter {
   private static final boolean DEBUG = false;
   private static final String TAG = "WeatherStationDtoImp";
   private final ScenesConfigRepository scenesConfigRepository;
   private final BidirectionalMapper weatherStationChannelTypeMapper;
   private final BidirectionalMapper accessTypeMapper;
   public static final WeatherStationDtoImporter.Companion Companion = new WeatherStationDtoImporter.Companion();

   @Inject
   public WeatherStationDtoImporter(ScenesConfigRepository scenesConfigRepository, BidirectionalMapper weatherStationChannelTypeMapper, BidirectionalMapper accessTypeMapper) {
      this.scenesConfigRepository = scenesConfigRepository;
      this.weatherStationChannelTypeMapper = weatherStationChannelTypeMapper;
      this.accessTypeMapper = accessTypeMapper;
   }

   public final void importWeatherStation(Scene scene, WeatherStationDto weatherStationDto) {
      // Only id, threshold and channel are required. accessType is not checked and is passed to
      // the access type mapper as it is. active and enabled fall back to false when null.
      if (weatherStationDto.getId() != null && weatherStationDto.getThreshold() != null && weatherStationDto.getChannel() != null) {
         // This constructor takes active before enabled, the reverse of the DTO constructor used
         // in the exporter. Both are booleans, so the compiler cannot catch a swap.
         SceneWeatherStation sceneWeatherStation = new SceneWeatherStation(
            weatherStationDto.getId(),
            (WeatherStationChannelType)this.weatherStationChannelTypeMapper.map(weatherStationDto.getChannel()),
            weatherStationDto.getActive() != null ? weatherStationDto.getActive() : false,
            weatherStationDto.getEnabled() != null ? weatherStationDto.getEnabled() : false,
            weatherStationDto.getThreshold(),
            (AccessType)this.accessTypeMapper.map(weatherStationDto.getAccessType())
         );
         this.scenesConfigRepository.addWeatherStation(scene.getNum(), sceneWeatherStation);
      } else {
         Log.w("WeatherStationDtoImp", "WeatherStationJsonImporterImpl-importWeatherStation-Missing info for scene: " + scene + " in weatherStationDto: " + weatherStationDto);
      }

   }

   public final void importWeatherStations(Scene scene, List<WeatherStationDto> weatherStationDtos) {
      // A null list is ignored. Entries are imported one by one in list order, and a rejected
      // entry does not stop the others.
      if (weatherStationDtos != null) {
         for (WeatherStationDto weatherStationDto : weatherStationDtos) {
            this.importWeatherStation(scene, weatherStationDto);
         }
      }

   }

   public static final class Companion {
      private Companion() {
      }
   }
}
