/*
 * Turns scene-node DTOs into typed scene-node models and adds each one to the scenes repository
 * under the scene's number. importNodes walks a list and hands each entry to importNode.
 * importNode looks up the DTO's node id through the application's node tools, then switches on the
 * node's type to choose the model class. It reads the first entry of the DTO's data list, and for
 * blinds with orientation also the second, with a default for each type. A DTO with no node id, an
 * id that finds no node, a node with a null type, or a type not listed in the switch adds nothing.
 */
package ch.dalranex.esmartlive.model.scenes.api.parsers;

import android.util.Log;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.model.scenes.api.Scene;
import ch.dalranex.esmartlive.model.scenes.api.SceneNodeBathroomOnOff;
import ch.dalranex.esmartlive.model.scenes.api.SceneNodeBathroomRegulation;
import ch.dalranex.esmartlive.model.scenes.api.SceneNodeBlind;
import ch.dalranex.esmartlive.model.scenes.api.SceneNodeDimmer;
import ch.dalranex.esmartlive.model.scenes.api.SceneNodeHeating;
import ch.dalranex.esmartlive.model.scenes.api.SceneNodeHeatingCooling;
import ch.dalranex.esmartlive.model.scenes.api.SceneNodeLight;
import ch.dalranex.esmartlive.model.scenes.api.SceneNodePlug;
import ch.dalranex.esmartlive.model.scenes.api.SceneNodePulse;
import ch.dalranex.esmartlive.model.scenes.api.SceneNodeVentilation;
import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;
import ch.dalranex.esmartlive.model.scenes.api.dtos.SceneNodeDto;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

import java.util.List;

import javax.inject.Inject;

public final class SceneNodeDtoImporter {
    private static final boolean DEBUG = false;

    private static final String TAG = "SceneNodeDtoImp";

    /**
     * Pulse value used when the data list is null or empty, or when its first entry is null.
     */
    private static final int PULSE_DEFAULT_VALUE = 500;

    /**
     * Receives every imported node through addSceneNode, keyed by scene.getNum(); this class never
     * reads from it.
     */
    private final ScenesConfigRepository scenesConfigRepository;

    @Inject
    public SceneNodeDtoImporter(ScenesConfigRepository scenesConfigRepository) {
        this.scenesConfigRepository = scenesConfigRepository;
    }

    /**
     * Only a missing node id is logged. A node lookup that returns null, or a node with a null
     * type, returns silently. In every branch the active flag is true only when the DTO's active
     * value equals Boolean.TRUE, so null and false both give false.
     */
    public final void importNode(Scene scene, SceneNodeDto sceneNodeDto) {
        if (sceneNodeDto.getNodeId() == null) {
            Log.w(TAG, "SceneNodeDtoImporter-importNode-Missing info for scene: " + scene + " in sceneNodeDto: " + sceneNodeDto);
            return;
        }

        // The DTO carries only an id, so the model node comes from the application-wide node
        // tools; the scene keeps the looked-up Node object, not the id.
        Node node = ESmartLiveApplication.getNodeTools().select(sceneNodeDto.getNodeId());
        if (node != null && node.getType() != null) {
            switch (node.getType()) {
                case PULSE:
                    int pulse = PULSE_DEFAULT_VALUE;
                    List<Double> pulseData = sceneNodeDto.getData();
                    if (pulseData != null && !pulseData.isEmpty()) {
                        Double pulseVal = pulseData.get(0);
                        if (pulseVal != null) {
                            // The cast truncates toward zero: 750.9 gives 750 and -1.5 gives -1.
                            // No range check is made.
                            pulse = (int) pulseVal.doubleValue();
                        }
                    }
                    this.scenesConfigRepository.addSceneNode(scene.getNum(), new SceneNodePulse(
                            scene,
                            node,
                            Boolean.TRUE.equals(sceneNodeDto.getActive()),
                            pulse)
                    );
                    break;
                case LIGHT:
                    boolean lightVal = false;
                    List<Double> lightData = sceneNodeDto.getData();
                    if (lightData != null && !lightData.isEmpty()) {
                        Double lightValDouble = lightData.get(0);
                        // Any value strictly above zero means on. For example 0.5 gives true,
                        // while 0, negative values and null give false. The bathroom on/off and
                        // plug branches use the same rule.
                        lightVal = lightValDouble != null && lightValDouble.doubleValue() > 0;
                    }
                    this.scenesConfigRepository.addSceneNode(scene.getNum(), new SceneNodeLight(
                            scene,
                            node,
                            Boolean.TRUE.equals(sceneNodeDto.getActive()),
                            lightVal)
                    );
                    break;
                case BATH_ROOM_ON_OFF:
                    boolean bathRoomVal = false;
                    List<Double> bathRoomData = sceneNodeDto.getData();
                    if (bathRoomData != null && !bathRoomData.isEmpty()) {
                        Double bathRoomValDouble = bathRoomData.get(0);
                        bathRoomVal = bathRoomValDouble != null && bathRoomValDouble.doubleValue() > 0;
                    }
                    this.scenesConfigRepository.addSceneNode(scene.getNum(), new SceneNodeBathroomOnOff(
                            scene,
                            node,
                            Boolean.TRUE.equals(sceneNodeDto.getActive()),
                            bathRoomVal)
                    );
                    break;
                case VENTILATION:
                    boolean ventSpeedUp = false;
                    int ventSpeed = 0;
                    List<Double> vUpData = sceneNodeDto.getData();
                    if (vUpData != null && !vUpData.isEmpty()) {
                        Double ventSpeedUpDouble = vUpData.get(0);
                        // a first value of 65535 is flagged separately from the speed
                        ventSpeedUp = ventSpeedUpDouble != null && (int) ventSpeedUpDouble.doubleValue() == 65535;
                    }

                    // This reads the same first entry as the speed-up flag. The flag value 65535
                    // lies outside 0..1, so when the flag is set the speed stays 0.
                    List<Double> vUpSpeedData = sceneNodeDto.getData();
                    if (vUpSpeedData != null && !vUpSpeedData.isEmpty()) {
                        Double ventSpeedDouble = vUpSpeedData.get(0);
                        if (ventSpeedDouble != null) {
                            // The inclusive range 0..1 is scaled to a rounded percent: 0.5 gives
                            // 50 and 0.333 gives 33. Values outside the range are not clamped and
                            // leave 0.
                            if (RangesKt.rangeTo(0.0, 1.0).contains(ventSpeedDouble)) {
                                ventSpeed = (int) Math.round(ventSpeedDouble.doubleValue() * 100.0);
                            }
                        }
                    }
                    this.scenesConfigRepository.addSceneNode(scene.getNum(), new SceneNodeVentilation(
                            scene,
                            node,
                            Boolean.TRUE.equals(sceneNodeDto.getActive()),
                            ventSpeed,
                            ventSpeedUp)
                    );
                    break;
                case PLUG:
                    boolean plugVal = false;
                    List<Double> plugData = sceneNodeDto.getData();
                    if (plugData != null && !plugData.isEmpty()) {
                        Double plugValDouble = plugData.get(0);
                        plugVal = plugValDouble != null && plugValDouble.doubleValue() > 0;
                    }
                    this.scenesConfigRepository.addSceneNode(scene.getNum(), new SceneNodePlug(
                            scene,
                            node,
                            Boolean.TRUE.equals(sceneNodeDto.getActive()),
                            plugVal)
                    );
                    break;
                case DIMMER:

                    // The dimmer level uses the same 0..1 to percent scaling as the ventilation
                    // speed. For example 0.75 gives 75, and 1.2 or -0.1 leave 0.
                    int dimmerVal = 0;
                    List<Double> dimmerData = sceneNodeDto.getData();
                    if (dimmerData != null && !dimmerData.isEmpty()) {
                        Double dimmerValDouble = dimmerData.get(0);
                        if (dimmerValDouble != null) {
                            if (RangesKt.rangeTo(0.0, 1.0).contains(dimmerValDouble)) {
                                dimmerVal = (int) Math.round(dimmerValDouble.doubleValue() * 100.0);
                            }
                        }
                    }
                    this.scenesConfigRepository.addSceneNode(scene.getNum(), new SceneNodeDimmer(
                            scene,
                            node,
                            Boolean.TRUE.equals(sceneNodeDto.getActive()),
                            dimmerVal)
                    );
                    break;
                case BATH_ROOM_REGULATION:
                    // The default of 20.0 applies only when there is no first entry. A value that
                    // is present is copied as is, with no scaling or range check. The heating
                    // branches work the same way.
                    double bathRegVal = 20.0;
                    List<Double> bathRegData = sceneNodeDto.getData();
                    if (bathRegData != null && !bathRegData.isEmpty()) {
                        Double bathRegValDouble = bathRegData.get(0);
                        if (bathRegValDouble != null) {
                            bathRegVal = bathRegValDouble;
                        }
                    }
                    this.scenesConfigRepository.addSceneNode(scene.getNum(), new SceneNodeBathroomRegulation(
                            scene,
                            node,
                            Boolean.TRUE.equals(sceneNodeDto.getActive()),
                            bathRegVal)
                    );
                    break;
                case BLIND:
                case LOCKABLE_BLIND:
                    // BLIND and LOCKABLE_BLIND share one model class, and the position is scaled
                    // like the dimmer level.
                    int blindVal = 0;
                    List<Double> blindData = sceneNodeDto.getData();
                    if (blindData != null && !blindData.isEmpty()) {
                        Double blindValDouble = blindData.get(0);
                        if (blindValDouble != null) {
                            if (RangesKt.rangeTo(0.0, 1.0).contains(blindValDouble)) {
                                blindVal = (int) Math.round(blindValDouble.doubleValue() * 100.0);
                            }
                        }
                    }
                    int orientationVal = 0;
                    // The orientation is read only for nodes that report an orientation, and only
                    // from the second data entry. A list such as [0.5] gives position 50 with
                    // orientation 0.
                    if (node.hasOrientation()) {
                        List<Double> orientationData = sceneNodeDto.getData();
                        if (orientationData != null && !orientationData.isEmpty() && orientationData.size() > 1) {
                            Double orientationValDouble = orientationData.get(1);
                            if (orientationValDouble != null) {
                                if (RangesKt.rangeTo(0.0, 1.0).contains(orientationValDouble)) {
                                    orientationVal = (int) Math.round(orientationValDouble.doubleValue() * 100.0);
                                }
                            }
                        }
                    }
                    // A node without orientation passes null instead of a number, so the model can
                    // tell "no orientation" apart from an orientation of 0.
                    this.scenesConfigRepository.addSceneNode(scene.getNum(), new SceneNodeBlind(
                            scene,
                            node,
                            Boolean.TRUE.equals(sceneNodeDto.getActive()),
                            blindVal,
                            node.hasOrientation() ? orientationVal : null)
                    );
                    break;
                case HEATING:
                    double heatingVal = 20.0;
                    List<Double> heatingData = sceneNodeDto.getData();
                    if (heatingData != null && !heatingData.isEmpty()) {
                        Double heatingValDouble = heatingData.get(0);
                        if (heatingValDouble != null) {
                            heatingVal = heatingValDouble;
                        }
                    }
                    this.scenesConfigRepository.addSceneNode(scene.getNum(), new SceneNodeHeating(
                            scene,
                            node,
                            Boolean.TRUE.equals(sceneNodeDto.getActive()),
                            heatingVal)
                    );
                    break;
                // This is the last case, so leaving out a break does not change the flow.
                case HEATING_COOLING:
                    double heatingCoolingVal = 20.0;
                    List<Double> heatingCoolingData = sceneNodeDto.getData();
                    if (heatingCoolingData != null && !heatingCoolingData.isEmpty()) {
                        Double heatingCoolingValDouble = heatingCoolingData.get(0);
                        if (heatingCoolingValDouble != null) {
                            heatingCoolingVal = heatingCoolingValDouble;
                        }
                    }
                    this.scenesConfigRepository.addSceneNode(scene.getNum(), new SceneNodeHeatingCooling(
                            scene,
                            node,
                            Boolean.TRUE.equals(sceneNodeDto.getActive()),
                            heatingCoolingVal)
                    );
            }
        }
    }

    /**
     * A null list imports nothing. Otherwise each element is imported in list order, and each one
     * adds its own node to the repository.
     */
    public final void importNodes(Scene scene, List<SceneNodeDto> sceneNodes) {
        if (sceneNodes != null) {
            for (SceneNodeDto sceneNodeDto : sceneNodes) {
                importNode(scene, sceneNodeDto);
            }
        }
    }

    /**
     * Holds no members; it is created once when the class loads.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * This only delegates to the private constructor; the marker argument is not read and is
         * passed as null above.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
