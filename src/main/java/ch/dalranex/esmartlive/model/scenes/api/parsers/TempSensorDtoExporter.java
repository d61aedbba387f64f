/*
 * Builds transfer objects for a scene's temperature sensors. exportTempSensors fetches the scene's
 * sensors from the repository by scene number and converts each through exportTempSensor. Sensors
 * with no node are dropped. The sensor type and access type are turned back into integer codes
 * through the two injected mappers' unmap.
 */
package ch.dalranex.esmartlive.model.scenes.api.parsers;

import ch.dalranex.esmartlive.model.NodeGroup;
import ch.dalranex.esmartlive.model.scenes.api.Scene;
import ch.dalranex.esmartlive.model.scenes.api.SceneTempSensor;
import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;
import ch.dalranex.esmartlive.model.scenes.api.dtos.TempSensorDto;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.mapping.BidirectionalMapper;

import kotlin.collections.CollectionsKt;

public final class TempSensorDtoExporter {
    private static final boolean DEBUG = false;

    private static final String TAG = "TempSensorDtoExp";

    /**
     * Both mappers share one type, so they are told apart only by constructor position: the first
     * is the sensor type mapper, the second the access type mapper.
     */
    private final BidirectionalMapper tempSensorTypeMapper;
    private final BidirectionalMapper accessTypeMapper;
    private final ScenesConfigRepository scenesConfigRepository;

    @Inject
    public TempSensorDtoExporter(BidirectionalMapper tempSensorTypeMapper,
                                 BidirectionalMapper accessTypeMapper,
                                 ScenesConfigRepository scenesConfigRepository) {
        this.tempSensorTypeMapper = tempSensorTypeMapper;
        this.accessTypeMapper = accessTypeMapper;
        this.scenesConfigRepository = scenesConfigRepository;
    }

    /**
     * Returns null when the sensor has no node. Otherwise the DTO takes the node's id plus the
     * sensor's own id, enabled, active and threshold values as they are. The scene argument is not
     * read here.
     */
    public final TempSensorDto exportTempSensor(Scene scene, SceneTempSensor sceneTempSensor) {
        TempSensorDto tempSensorDto;

        NodeGroup node = sceneTempSensor.getNode();
        if (node != null) {
            Integer id = sceneTempSensor.getId();
            Boolean enabled = sceneTempSensor.getEnabled();
            Integer nodeId = node.getId();
            Boolean active = sceneTempSensor.getActive();
            // The result of unmap is cast to Integer, so a mapper that returns any other type
            // throws a ClassCastException here.
            Integer sensorType = (Integer) this.tempSensorTypeMapper.unmap(sceneTempSensor.getType());
            Integer accessType = (Integer) this.accessTypeMapper.unmap(sceneTempSensor.getAccessType());
            tempSensorDto = new TempSensorDto(id,
                    enabled,
                    nodeId,
                    active,
                    sensorType,
                    accessType,
                    Integer.valueOf(sceneTempSensor.getThreshold()));
        } else {
            tempSensorDto = null;
        }
        return tempSensorDto;
    }

    public final List<TempSensorDto> exportTempSensors(Scene scene) {
        List<TempSensorDto> tempSensorDtos = new ArrayList<>();

        // A null sensor list gives an empty result rather than null.
        List<SceneTempSensor> tempSensors = scenesConfigRepository.getTempSensors(scene.getNum());
        if (tempSensors != null) {
            for (SceneTempSensor sceneTempSensor : tempSensors) {
                TempSensorDto tempSensorDto = exportTempSensor(scene, sceneTempSensor);
                if (tempSensorDto != null) {
                    tempSensorDtos.add(tempSensorDto);
                }
            }
        }
        // Returns a new mutable copy of the collected list, so callers may change it.
        return CollectionsKt.toMutableList(tempSensorDtos);
    }

    /**
     * Holds no members; it is created once when the class loads.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
