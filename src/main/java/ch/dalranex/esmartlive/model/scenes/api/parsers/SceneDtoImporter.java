/*
 * Builds Scene model objects from scene DTOs, stores them in the scenes repository, and passes
 * each DTO's child lists to a dedicated importer. importScenes records the current time as the
 * scenes timestamp, then runs importScene on each DTO in list order. importScene checks the
 * required fields, builds the Scene with defaults for missing optional values, and registers it.
 * Only after that does it hand the scene and each non-empty child list to the matching importer. A
 * DTO with missing required data is logged and skipped, so the rest of the batch still runs.
 */
package ch.dalranex.esmartlive.model.scenes.api.parsers;

import android.util.Log;

import ch.dalranex.esmartlive.model.scenes.api.AccessType;
import ch.dalranex.esmartlive.model.scenes.api.GPIODirection;
import ch.dalranex.esmartlive.model.scenes.api.GPIOFunction;
import ch.dalranex.esmartlive.model.scenes.api.Scene;
import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;
import ch.dalranex.esmartlive.model.scenes.api.dtos.AutomationDto;
import ch.dalranex.esmartlive.model.scenes.api.dtos.DelayedDto;
import ch.dalranex.esmartlive.model.scenes.api.dtos.PowerProductionDto;
import ch.dalranex.esmartlive.model.scenes.api.dtos.SceneDto;
import ch.dalranex.esmartlive.model.scenes.api.dtos.SceneNodeDto;
import ch.dalranex.esmartlive.model.scenes.api.dtos.TempSensorDto;
import ch.dalranex.esmartlive.model.scenes.api.dtos.WeatherStationDto;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.mapping.BidirectionalMapper;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public final class SceneDtoImporter {
    private static final String TAG = "SceneDtoImp";
    private static final boolean DEBUG = false;

    /**
     * Has no members and is only reachable through the static Companion field.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        private Companion() {}
    }

    private final ScenesConfigRepository scenesConfigRepository;
    private final SceneNodeDtoImporter sceneNodeDtoImporter;
    private final AutomationDtoImporter automationDtoImporter;
    private final DelayedDtoImporter delayedDtoImporter;
    private final PowerProductionDtoImporter powerProductionDtoImporter;
    private final TempSensorDtoImporter tempSensorDtoImporter;
    private final WeatherStationDtoImporter weatherStationDtoImporter;
    /**
     * The three mappers share one type, so only the constructor's parameter order tells them
     * apart. The casts below show which enum each produces: AccessType, GPIOFunction or
     * GPIODirection.
     */
    private final BidirectionalMapper accessTypeMapper;
    private final BidirectionalMapper gPIODirectionMapper;
    private final BidirectionalMapper gPIOFunctionMapper;
    public static final SceneDtoImporter.Companion Companion = new SceneDtoImporter.Companion((DefaultConstructorMarker)null);

    /**
     * The DTO must be non-null. If it lacks a name, number or picture, the only effect is a
     * warning.
     */
    public final void importScene(final SceneDto sceneDto) {
        Intrinsics.checkNotNullParameter(sceneDto, "sceneDto");
        sceneDto.getId();
        if (sceneDto.getName() != null && sceneDto.getNum() != null && sceneDto.getPicture() != null) {
            final Integer num = sceneDto.getNum();
            final int intValue = num;
            final Boolean active = sceneDto.getActive();
            // Missing optional values get defaults. A DTO with only name, number and picture
            // yields a Scene with active=false, nodeGroupId=0 and sector=0.
            final boolean activeValue = (active != null) ? active : false;
            final Integer nodeGroupId = sceneDto.getNodeGroupId();
            final Integer sector;
            final Scene scene = new Scene(sceneDto.getId(), intValue, activeValue, (nodeGroupId != null) ? nodeGroupId : 0, sceneDto.getName(), sceneDto.getPicture(), sceneDto.getVersion(), (AccessType)this.accessTypeMapper.map(sceneDto.getAccessType()), (GPIOFunction)this.gPIOFunctionMapper.map(sceneDto.getGpioLinkedFunction()), (GPIODirection)this.gPIODirectionMapper.map(sceneDto.getGpioLinkedDirection()), ((sector = sceneDto.getSector()) != null) ? sector : 0);
            // The scene is registered before any child is imported, so each child importer
            // receives a Scene that is already in the repository. Children follow in a fixed
            // order: nodes, automations, delayed entries, power production, temperature sensors,
            // weather stations.
            this.scenesConfigRepository.addScene(scene);
            final List<SceneNodeDto> nodes = sceneDto.getNodes();
            // Null and empty lists are treated alike, so a child importer is called only with at
            // least one element.
            if (nodes != null && !nodes.isEmpty()) {
                this.sceneNodeDtoImporter.importNodes(scene, nodes);
            }
            final List<AutomationDto> autos = sceneDto.getAutomations();
            if (autos != null && !autos.isEmpty()) {
                this.automationDtoImporter.importAutomations(scene, autos);
            }
            final List<DelayedDto> delayed = sceneDto.getDelayed();
            if (delayed != null && !delayed.isEmpty()) {
                this.delayedDtoImporter.importDelayeds(scene, delayed);
            }
            final List<PowerProductionDto> powerProduction = sceneDto.getPowerProduction();
            if (powerProduction != null && !powerProduction.isEmpty()) {
                this.powerProductionDtoImporter.importPowerProductions(scene, powerProduction);
            }
            final List<TempSensorDto> sensors = sceneDto.getTempSensor();
            if (sensors != null && !sensors.isEmpty()) {
                this.tempSensorDtoImporter.importTempSensors(scene, sensors);
            }
            final List<WeatherStationDto> weatherStationDtos = sceneDto.getWeatherStation();
            if (weatherStationDtos != null && !weatherStationDtos.isEmpty()) {
                this.weatherStationDtoImporter.importWeatherStations(scene, weatherStationDtos);
            }
        }
        else {
            // Logs instead of throwing, so importScenes moves on to the next DTO.
            Log.w("SceneDtoImp", "SceneJsonImporterImpl-importScene-Missing info for sceneDto: " + sceneDto);
        }
    }

    /**
     * The timestamp is set before the null check, so a null list still updates it but adds no
     * scenes.
     */
    public final void importScenes(final List<SceneDto> sceneDtos) {
        this.scenesConfigRepository.setScenesTimestamp(System.currentTimeMillis());
        if (sceneDtos != null) {
            final Iterator iterator = sceneDtos.iterator();
            while (iterator.hasNext()) {
                // A null element fails importScene's non-null check with an exception and stops
                // the loop. Scenes imported before it stay in the repository.
                final SceneDto sceneDto = (SceneDto)iterator.next();
                this.importScene(sceneDto);
            }
        }
    }

    /**
     * Called by dependency injection, and every argument is null-checked. The mappers must arrive
     * in the order access type, GPIO direction, GPIO function, because their shared type cannot
     * catch a swap.
     */
    @Inject
    public SceneDtoImporter(final ScenesConfigRepository scenesConfigRepository, final SceneNodeDtoImporter sceneNodeDtoImporter, final AutomationDtoImporter automationDtoImporter, final DelayedDtoImporter delayedDtoImporter, final PowerProductionDtoImporter powerProductionDtoImporter, final TempSensorDtoImporter tempSensorDtoImporter, final WeatherStationDtoImporter weatherStationDtoImporter, final BidirectionalMapper accessTypeMapper, final BidirectionalMapper gPIODirectionMapper, final BidirectionalMapper gPIOFunctionMapper) {
        Intrinsics.checkNotNullParameter(scenesConfigRepository, "scenesConfigRepository");
        Intrinsics.checkNotNullParameter(sceneNodeDtoImporter, "sceneNodeDtoImporter");
        Intrinsics.checkNotNullParameter(automationDtoImporter, "automationDtoImporter");
        Intrinsics.checkNotNullParameter(delayedDtoImporter, "delayedDtoImporter");
        Intrinsics.checkNotNullParameter(powerProductionDtoImporter, "powerProductionDtoImporter");
        Intrinsics.checkNotNullParameter(tempSensorDtoImporter, "tempSensorDtoImporter");
        Intrinsics.checkNotNullParameter(weatherStationDtoImporter, "weatherStationDtoImporter");
        Intrinsics.checkNotNullParameter(accessTypeMapper, "accessTypeMapper");
        Intrinsics.checkNotNullParameter(gPIODirectionMapper, "gPIODirectionMapper");
        Intrinsics.checkNotNullParameter(gPIOFunctionMapper, "gPIOFunctionMapper");
        this.scenesConfigRepository = scenesConfigRepository;
        this.sceneNodeDtoImporter = sceneNodeDtoImporter;
        this.automationDtoImporter = automationDtoImporter;
        this.delayedDtoImporter = delayedDtoImporter;
        this.powerProductionDtoImporter = powerProductionDtoImporter;
        this.tempSensorDtoImporter = tempSensorDtoImporter;
        this.weatherStationDtoImporter = weatherStationDtoImporter;
        this.accessTypeMapper = accessTypeMapper;
        this.gPIODirectionMapper = gPIODirectionMapper;
        this.gPIOFunctionMapper = gPIOFunctionMapper;
    }
}
