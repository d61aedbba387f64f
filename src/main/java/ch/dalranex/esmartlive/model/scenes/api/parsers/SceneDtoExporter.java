/*
 * Builds the full SceneDto for one scene. It delegates each child collection (automations,
 * delayeds, power productions, temperature sensors, nodes and weather stations) to its own
 * exporter, passing the whole scene to each. GPIO direction and function go through mappers that
 * give String codes, and access type goes through a mapper that gives an Integer code. The
 * remaining scalar fields are copied, with the primitives boxed.
 */
package ch.dalranex.esmartlive.model.scenes.api.parsers;

import ch.dalranex.esmartlive.model.scenes.api.Scene;
import ch.dalranex.esmartlive.model.scenes.api.dtos.SceneDto;

import app.mapping.BidirectionalMapper;

import javax.inject.Inject;

public final class SceneDtoExporter {
    public static final Companion Companion = new Companion();
    private static final String TAG = "SceneDtoImp";
    private static final boolean DEBUG = false;
    private final AutomationDtoExporter automationDtoExporter;
    private final DelayedDtoExporter delayedDtoExporter;
    /**
     * Its unmap gives the String code for the scene's GPIO direction; the cast fails if it returns
     * another type.
     */
    private final BidirectionalMapper gPIODirectionMapper;
    /**
     * Like the direction mapper, it yields a String code, here for the GPIO function.
     */
    private final BidirectionalMapper gPIOFunctionMapper;
    private final PowerProductionDtoExporter powerProductionDtoExporter;
    private final SceneNodeDtoExporter sceneNodeDtoExporter;
    private final TempSensorDtoExporter tempSensorDtoExporter;
    private final WeatherStationDtoExporter weatherStationDtoExporter;
    /**
     * Unmaps the scene's access type to the Integer code; the same role as the access mapper in
     * the power-production exporter.
     */
    private final BidirectionalMapper accessTypeMapper;

    /**
     * The three mappers share one type, so their order (access type, GPIO direction, GPIO
     * function) is the only thing that tells them apart; the factory follows it.
     */
    @Inject
    public SceneDtoExporter(
            SceneNodeDtoExporter sceneNodeDtoExporter,
            AutomationDtoExporter automationDtoExporter,
            DelayedDtoExporter delayedDtoExporter,
            PowerProductionDtoExporter powerProductionDtoExporter,
            TempSensorDtoExporter tempSensorDtoExporter,
            WeatherStationDtoExporter weatherStationDtoExporter,
            BidirectionalMapper accessTypeMapper,
            BidirectionalMapper gPIODirectionMapper,
            BidirectionalMapper gPIOFunctionMapper) {
        this.sceneNodeDtoExporter = sceneNodeDtoExporter;
        this.automationDtoExporter = automationDtoExporter;
        this.delayedDtoExporter = delayedDtoExporter;
        this.powerProductionDtoExporter = powerProductionDtoExporter;
        this.tempSensorDtoExporter = tempSensorDtoExporter;
        this.weatherStationDtoExporter = weatherStationDtoExporter;
        this.accessTypeMapper = accessTypeMapper;
        this.gPIODirectionMapper = gPIODirectionMapper;
        this.gPIOFunctionMapper = gPIOFunctionMapper;
    }

    public final SceneDto exportScene(Scene scene) {
        // SceneDto takes its fields by position and several share a type, so a swapped argument
        // compiles unnoticed; the child exporters run in argument order, from automations to
        // weather stations.
        return new SceneDto(
                this.automationDtoExporter.exportAutomations(scene),
                Integer.valueOf(scene.getNodeGroupId()),
                this.delayedDtoExporter.exportDelayeds(scene),
                this.powerProductionDtoExporter.exportPowerProductions(scene),
                (String) this.gPIODirectionMapper.unmap(scene.getGpioDirection()),
                scene.getVersion(),
                scene.getPic(),
                scene.getId(),
                Integer.valueOf(scene.getNum()),
                Integer.valueOf(scene.getSector()),
                this.tempSensorDtoExporter.exportTempSensors(scene),
                this.sceneNodeDtoExporter.exportNodes(scene),
                scene.getName(),
                Boolean.valueOf(scene.getActive()),
                (String) this.gPIOFunctionMapper.unmap(scene.getGpioFunction()),
                this.weatherStationDtoExporter.exportWeatherStations(scene),
                (Integer) this.accessTypeMapper.unmap(scene.getAccessType())
        );
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
