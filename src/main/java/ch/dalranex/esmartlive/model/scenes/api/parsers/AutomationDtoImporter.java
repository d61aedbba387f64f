/*
 * Stores automations from AutomationDto objects into ScenesConfigRepository under a scene's
 * number. importAutomations walks a list and hands each entry to importAutomation.
 * importAutomation checks the required fields, converts the integer type code back to an
 * AutomationType through the injected mapper, and adds the result. Entries lacking required data
 * are logged and skipped, while the rest of the list still goes through.
 */
package ch.dalranex.esmartlive.model.scenes.api.parsers;

import android.util.Log;

import ch.dalranex.esmartlive.model.scenes.api.AutomationType;
import ch.dalranex.esmartlive.model.scenes.api.Scene;
import ch.dalranex.esmartlive.model.scenes.api.SceneAutomation;
import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;
import ch.dalranex.esmartlive.model.scenes.api.dtos.AutomationDto;

import app.mapping.BidirectionalMapper;

import java.util.List;

import javax.inject.Inject;

public final class AutomationDtoImporter {
    private static final String TAG = "AutomationDtoImp";
    private static final boolean DEBUG = false;
    public static final Companion Companion = new Companion();

    private final BidirectionalMapper automationTypeMapper;
    private final ScenesConfigRepository scenesConfigRepository;

    @Inject
    public AutomationDtoImporter(BidirectionalMapper automationTypeMapper, ScenesConfigRepository scenesConfigRepository) {
        this.automationTypeMapper = automationTypeMapper;
        this.scenesConfigRepository = scenesConfigRepository;
    }

    public final void importAutomation(Scene scene, AutomationDto automationDto) {
        // The id, the automation type and the automation id are all required; any one of them
        // being null clears the flag, so nothing is added for that DTO.
        boolean hasInfo = true;
        if (automationDto.getId() == null) {
            hasInfo = false;
        }
        if (automationDto.getAutomationType() == null) {
            hasInfo = false;
        }
        if (automationDto.getAutomationId() == null) {
            hasInfo = false;
        }
        if (hasInfo) {
            // Arguments follow SceneAutomation's constructor order (id, type, automation id,
            // active, enabled); a null active or enabled flag is stored as false.
            SceneAutomation sceneAutomation = new SceneAutomation(
                    automationDto.getId(),
                    (AutomationType) automationTypeMapper.map(automationDto.getAutomationType()),
                    automationDto.getAutomationId(),
                    automationDto.getActive() != null? automationDto.getActive():false,
                    automationDto.getEnabled() != null? automationDto.getEnabled():false
                    );
            scenesConfigRepository.addAutomation(scene.getNum(), sceneAutomation);
        } else {
            // Only a warning naming the scene and the DTO is logged here; the repository is left
            // unchanged.
            Log.w(TAG, "AutomationDtoImporter-importAutomation-Missing info for scene: "+scene + " in automationDto: "+ automationDto);
        }
    }

    public final void importAutomations(Scene scene, List<AutomationDto> automationDtos) {
        // A null list imports nothing; otherwise entries are added in list order.
        if (automationDtos != null) {
            for (AutomationDto automationDto : automationDtos) {
                importAutomation(scene, automationDto);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

    }
}
