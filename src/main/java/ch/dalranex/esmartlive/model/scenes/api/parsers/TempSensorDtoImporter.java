/*
 * Turns temperature sensor DTOs into SceneTempSensor objects and adds them to
 * ScenesConfigRepository under the scene's number. importTempSensors walks a list and hands each
 * DTO to importTempSensor. That method checks the required fields, looks up the node, maps the
 * type and access codes through the two injected mappers and stores the result. DTOs with missing
 * fields are logged and dropped, and those whose node is not found are dropped without a log.
 */
package ch.dalranex.esmartlive.model.scenes.api.parsers;

import android.util.Log;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.model.scenes.api.AccessType;
import ch.dalranex.esmartlive.model.scenes.api.Scene;
import ch.dalranex.esmartlive.model.scenes.api.SceneTempSensor;
import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;
import ch.dalranex.esmartlive.model.scenes.api.TempSensorType;
import ch.dalranex.esmartlive.model.scenes.api.dtos.TempSensorDto;

import java.util.List;

import javax.inject.Inject;

import app.mapping.BidirectionalMapper;

public final class TempSensorDtoImporter {
   private static final boolean DEBUG = false;
   private static final String TAG = "TempSensorDtoImp";
   /**
    * Maps the DTO's type value to a TempSensorType, as the access type mapper below does for
    * AccessType. Both results are cast, so each mapper must return exactly that type or a
    * ClassCastException is thrown.
    */
   private final BidirectionalMapper tempSensorTypeMapper;
   private final BidirectionalMapper accessTypeMapper;
   private final ScenesConfigRepository scenesConfigRepository;
   public static final TempSensorDtoImporter.Companion Companion = new TempSensorDtoImporter.Companion();

   @Inject
   public TempSensorDtoImporter(BidirectionalMapper tempSensorTypeMapper, BidirectionalMapper accessTypeMapper, ScenesConfigRepository scenesConfigRepository) {
      this.tempSensorTypeMapper = tempSensorTypeMapper;
      this.accessTypeMapper = accessTypeMapper;
      this.scenesConfigRepository = scenesConfigRepository;
   }

   public final void importTempSensor(Scene scene, TempSensorDto tempSensorDto) {
      // id, threshold, type, nodeId and accessType must all be non-null. active and enabled are
      // optional and default to false further down.
      if (tempSensorDto.getId() != null && tempSensorDto.getThreshold() != null && tempSensorDto.getType() != null && tempSensorDto.getNodeId() != null && tempSensorDto.getAccessType() != null) {
         Node node = ESmartLiveApplication.getNodeTools().select(tempSensorDto.getNodeId());
         // A node id that select cannot resolve skips the sensor silently, unlike the
         // missing-field branch, which logs a warning.
         if (node != null) {
            SceneTempSensor sceneTempSensor = new SceneTempSensor(
               tempSensorDto.getId(),
               node,
               (TempSensorType)this.tempSensorTypeMapper.map(tempSensorDto.getType()),
               tempSensorDto.getActive() != null ? tempSensorDto.getActive() : false,
               tempSensorDto.getEnabled() != null ? tempSensorDto.getEnabled() : false,
               tempSensorDto.getThreshold(),
               (AccessType)this.accessTypeMapper.map(tempSensorDto.getAccessType())
            );
            this.scenesConfigRepository.addTempSensor(scene.getNum(), sceneTempSensor);
         }

      } else {
         Log.w("TempSensorDtoImp", "TempSensorDtoImporter-importTempSensor-Missing info for scene: " + scene + " in tempSensorDto: " + tempSensorDto);
      }
   }

   public final void importTempSensors(Scene scene, List<TempSensorDto> tempSensorDtos) {
      // A null list imports nothing. Otherwise each DTO is handled on its own in list order, so
      // one rejected entry does not stop the rest.
      if (tempSensorDtos != null) {
         for (TempSensorDto tempSensorDto : tempSensorDtos) {
            this.importTempSensor(scene, tempSensorDto);
         }
      }

   }

   public static final class Companion {
      private Companion() {
      }
   }
}
