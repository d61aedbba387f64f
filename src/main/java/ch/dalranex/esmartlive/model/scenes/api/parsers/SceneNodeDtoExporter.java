/*
 * Converts the nodes stored for a scene into SceneNodeDto values. exportNodes reads the scene's
 * nodes from the repository by scene number, runs each through exportNode, and collects the
 * non-null results. exportNode picks an encoding by the node's concrete class and packs the node's
 * state into a list of doubles. It pairs that list with the activation flag and the id of the
 * node's NodeGroup. Nodes without a NodeGroup, or of a class not listed, yield null and are left
 * out of the export.
 */
package ch.dalranex.esmartlive.model.scenes.api.parsers;

import ch.dalranex.esmartlive.model.NodeGroup;
import ch.dalranex.esmartlive.model.scenes.api.Scene;
import ch.dalranex.esmartlive.model.scenes.api.SceneNode;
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
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class SceneNodeDtoExporter {
    private static final String TAG = "SceneNodeDtoExp";
    private static final boolean DEBUG = false;

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        private Companion() {}
    }

    /**
     * The only source of nodes for exportNodes; exportNode works purely on its arguments.
     */
    private final ScenesConfigRepository scenesConfigRepository;
    public static final SceneNodeDtoExporter.Companion Companion = new SceneNodeDtoExporter.Companion((DefaultConstructorMarker)null);

    /**
     * Returns null when the node cannot be expressed as a DTO. The first matching instanceof
     * branch decides the encoding.
     */
    public final SceneNodeDto exportNode(final Scene scene, final SceneNode sceneNode) {
        Intrinsics.checkNotNullParameter(scene, "scene");
        Intrinsics.checkNotNullParameter(sceneNode, "sceneNode");
        SceneNodeDto dto;
        final NodeGroup node = sceneNode.getNode();
        // Without a NodeGroup there is no id to reference, so the node is dropped.
        if (node == null) {
            dto = null;
        } else {
            if (sceneNode instanceof SceneNodePlug) {
                // On/off state is encoded as a single value: 1.0 when on, 0.0 when off. Light and
                // bathroom on/off nodes use the same scheme.
                final List plugValues = CollectionsKt.listOf(((SceneNodePlug)sceneNode).isOn() ? 1.0 : 0.0);
                dto = new SceneNodeDto(plugValues, sceneNode.getActived(), node.getId());
            }
            else if (sceneNode instanceof SceneNodeLight) {
                final List lightValues = CollectionsKt.listOf(((SceneNodeLight)sceneNode).isOn() ? 1.0 : 0.0);
                dto = new SceneNodeDto(lightValues, sceneNode.getActived(), node.getId());
            }
            else if (sceneNode instanceof SceneNodeDimmer) {
                // Position is sent as a fraction. For example, 75 becomes 0.75, and dividing by
                // 100.0 keeps the fraction.
                final List dimmerValues = CollectionsKt.listOf(((SceneNodeDimmer)sceneNode).getPosition() / 100.0);
                dto = new SceneNodeDto(dimmerValues, sceneNode.getActived(), node.getId());
            }
            else if (sceneNode instanceof SceneNodeBlind) {
                final Number orientation = ((SceneNodeBlind)sceneNode).getOrientation();
                List blindValues;
                if (orientation != null) {
                    // With an orientation the list holds two values, position then orientation,
                    // each divided by 100. For example, position 40 and orientation 30 give [0.4,
                    // 0.3]. intValue drops any fractional part of the orientation before scaling,
                    // so 30.7 is sent as 0.3.
                    final int orientationValue = orientation.intValue();
                    final Double[] positionAndOrientation = { ((SceneNodeBlind)sceneNode).getPosition() / 100.0, orientationValue / 100.0 };
                    final List withOrientation = ArraysKt.asList(positionAndOrientation);
                    if (withOrientation == null) {
                        blindValues = CollectionsKt.listOf(((SceneNodeBlind)sceneNode).getPosition() / 100.0);
                    }
                    else {
                        blindValues = withOrientation;
                    }
                }
                else {
                    // Without an orientation only the position fraction is sent, for example
                    // [0.4].
                    blindValues = CollectionsKt.listOf(((SceneNodeBlind)sceneNode).getPosition() / 100.0);
                }
                final List lst = blindValues;
                dto = new SceneNodeDto(lst, sceneNode.getActived(), node.getId());
            }
            else if (sceneNode instanceof SceneNodeHeating) {
                // Heating, heating/cooling and bathroom regulation setpoints are sent as they are,
                // with no scaling.
                final List heatingValues = CollectionsKt.listOf(((SceneNodeHeating)sceneNode).getSetpoint());
                dto = new SceneNodeDto(heatingValues, sceneNode.getActived(), node.getId());
            }
            else if (sceneNode instanceof SceneNodeHeatingCooling) {
                final List heatingCoolingValues = CollectionsKt.listOf(((SceneNodeHeatingCooling)sceneNode).getSetpoint());
                dto = new SceneNodeDto(heatingCoolingValues, sceneNode.getActived(), node.getId());
            }
            else if (sceneNode instanceof SceneNodeBathroomRegulation) {
                final List regulationValues = CollectionsKt.listOf(((SceneNodeBathroomRegulation)sceneNode).getSetpoint());
                dto = new SceneNodeDto(regulationValues, sceneNode.getActived(), node.getId());
            }
            else if (sceneNode instanceof SceneNodeBathroomOnOff) {
                final List onOffValues = CollectionsKt.listOf(((SceneNodeBathroomOnOff)sceneNode).isOn() ? 1.0 : 0.0);
                dto = new SceneNodeDto(onOffValues, sceneNode.getActived(), node.getId());
            }
            else if (sceneNode instanceof SceneNodePulse) {
                // The pulse value is widened to double so it fits the list of doubles; it is not
                // scaled.
                final List pulseValues = CollectionsKt.listOf((double)((SceneNodePulse)sceneNode).getValue());
                dto = new SceneNodeDto(pulseValues, sceneNode.getActived(), node.getId());
            }
            else if (sceneNode instanceof SceneNodeVentilation) {
                // Auto mode set to true sends the sentinel 65535.0 in place of a speed. Auto false
                // or absent both send the speed as a fraction, for example speed 50 gives 0.5.
                final Boolean autoOn = ((SceneNodeVentilation)sceneNode).isAutoOn();
                List ventilationValues;
                if (autoOn != null) {
                    // Sent as 65535 while auto mode is on
                    final List autoValues = CollectionsKt.listOf(autoOn ? 65535.0 : ((SceneNodeVentilation)sceneNode).getSpeed() / 100.0);
                    ventilationValues = (autoValues == null) ? CollectionsKt.listOf(((SceneNodeVentilation)sceneNode).getSpeed() / 100.0) : autoValues;
                }
                else {
                    ventilationValues = CollectionsKt.listOf(((SceneNodeVentilation)sceneNode).getSpeed() / 100.0);
                }
                dto = new SceneNodeDto(ventilationValues, sceneNode.getActived(), node.getId());
            }
            else {
                // Node types without a branch here are not exported.
                dto = null;
            }
        }
        return dto;
    }

    /**
     * Always returns a list, never null. It is empty when the repository has no nodes for the
     * scene or when every node was dropped.
     */
    public final List<SceneNodeDto> exportNodes(final Scene scene) {
        Intrinsics.checkNotNullParameter(scene, "scene");
        final List<SceneNodeDto> list = new ArrayList<SceneNodeDto>();
        // Nodes are looked up by the scene's number, not its id, and a null result is treated like
        // an empty list.
        final List<SceneNode> scenesNodes = this.scenesConfigRepository.getSceneNodes(scene.getNum());
        if (scenesNodes != null) {
            for (final SceneNode sceneNode : scenesNodes) {
                final SceneNodeDto sceneNodeDto = this.exportNode(scene, sceneNode);
                if (sceneNodeDto == null) {
                    continue;
                }
                list.add(sceneNodeDto);
            }
        }
        // Returns a new mutable list holding the collected DTOs in repository order.
        return (List<SceneNodeDto>)CollectionsKt.toMutableList((List)list);
    }

    /**
     * Called by dependency injection; the repository must be non-null.
     */
    @Inject
    public SceneNodeDtoExporter(final ScenesConfigRepository scenesConfigRepository) {
        Intrinsics.checkNotNullParameter(scenesConfigRepository, "scenesConfigRepository");
        this.scenesConfigRepository = scenesConfigRepository;
    }
}
