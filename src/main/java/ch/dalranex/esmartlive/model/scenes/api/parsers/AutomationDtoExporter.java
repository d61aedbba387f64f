/*
 * Turns the automations stored for a scene into AutomationDto objects. exportAutomations fetches
 * the scene's list from ScenesConfigRepository by scene number and runs exportAutomation on each
 * entry. exportAutomation copies the plain fields and converts the automation type to an integer
 * code through the injected mapper.
 */
package ch.dalranex.esmartlive.model.scenes.api.parsers;

import ch.dalranex.esmartlive.model.scenes.api.Scene;
import ch.dalranex.esmartlive.model.scenes.api.SceneAutomation;
import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;
import ch.dalranex.esmartlive.model.scenes.api.dtos.AutomationDto;

import app.mapping.BidirectionalMapper;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class AutomationDtoExporter {
    private static final String TAG = "AutomationDtoExp";
    private static final boolean DEBUG = false;
    public static final Companion Companion = new Companion();

    /**
     * Raw mapper whose unmap must yield an Integer, since exportAutomation casts its result to
     * Integer.
     */
    private final BidirectionalMapper automationTypeMapper;
    private final ScenesConfigRepository scenesConfigRepository;

    @Inject
    public AutomationDtoExporter(BidirectionalMapper automationTypeMapper, ScenesConfigRepository scenesConfigRepository) {
        this.automationTypeMapper = automationTypeMapper;
        this.scenesConfigRepository = scenesConfigRepository;
    }

    public final AutomationDto exportAutomation(Scene scene, SceneAutomation sceneAutomation) {
        // Arguments follow AutomationDto's constructor order (id, enabled, active, automation id,
        // type code), which differs from SceneAutomation's order, so reordering them here could
        // swap the enabled and active flags without any compile error.
        return new AutomationDto(
                sceneAutomation.getId(),
                sceneAutomation.getEnabled(),
                sceneAutomation.getActive(),
                sceneAutomation.getAutomationId(),
                (Integer) automationTypeMapper.unmap(sceneAutomation.getAutomationType())
        );
    }

    public final List<AutomationDto> exportAutomations(Scene scene) {
        List<AutomationDto> result = new ArrayList<>();
        List<SceneAutomation> sceneAutomations = scenesConfigRepository.getAutomations(scene.getNum());
        // A null list from the repository gives an empty result rather than an error; otherwise
        // one DTO is built per entry, in the repository's order.
        if (sceneAutomations != null) {
            for (SceneAutomation sceneAutomation : sceneAutomations) {
                AutomationDto dto = exportAutomation(scene, sceneAutomation);
                result.add(dto);
            }
        }
        // Kotlin's toMutableList returns a new mutable list holding the same DTOs.
        return CollectionsKt.toMutableList(result);
    }

    public static final class Companion {
        private Companion() {
        }

    }
}
