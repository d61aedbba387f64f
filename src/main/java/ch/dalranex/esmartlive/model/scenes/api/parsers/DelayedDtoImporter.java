/*
 * Rebuilds SceneDelayed entries from DelayedDto objects and adds them to ScenesConfigRepository
 * under the scene's number. importDelayeds feeds each list element to importDelayed. Unlike the
 * automation importer, importDelayed rejects no DTO: every missing field is replaced by a default,
 * so each element leads to one addSceneDelayed call.
 */
package ch.dalranex.esmartlive.model.scenes.api.parsers;

import ch.dalranex.esmartlive.model.scenes.api.Scene;
import ch.dalranex.esmartlive.model.scenes.api.SceneDelayed;
import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;
import ch.dalranex.esmartlive.model.scenes.api.dtos.DelayedDto;

import java.util.List;

import javax.inject.Inject;

public final class DelayedDtoImporter {
    private static final String TAG = "DelayedDtoImp";
    private static final boolean DEBUG = false;
    public static final Companion Companion = new Companion();

    private final ScenesConfigRepository scenesConfigRepository;

    @Inject
    public DelayedDtoImporter(ScenesConfigRepository scenesConfigRepository) {
        this.scenesConfigRepository = scenesConfigRepository;
    }

    public final void importDelayed(Scene scene, DelayedDto delayedDto) {
        // A null id or date time becomes 0, a null formatted date time becomes an empty string,
        // and every null flag becomes false. Arguments run Monday to Sunday, then active, in
        // SceneDelayed's order. For example, a DTO with only id 7 and repeatMondays true gives
        // SceneDelayed(7, 0, empty string, true, six false weekdays, active false).
        SceneDelayed sceneDelayed = new SceneDelayed(
                delayedDto.getId() != null? delayedDto.getId() : 0,
                delayedDto.getDateTime() != null? delayedDto.getDateTime() : 0,
                delayedDto.getFormattedDateTime() != null? delayedDto.getFormattedDateTime() : "",
                delayedDto.getRepeatMondays() != null? delayedDto.getRepeatMondays() : false,
                delayedDto.getRepeatTuesdays() != null? delayedDto.getRepeatTuesdays() : false,
                delayedDto.getRepeatWednesdays() != null? delayedDto.getRepeatWednesdays() : false,
                delayedDto.getRepeatThursdays() != null? delayedDto.getRepeatThursdays() : false,
                delayedDto.getRepeatFridays() != null? delayedDto.getRepeatFridays() : false,
                delayedDto.getRepeatSaturdays() != null? delayedDto.getRepeatSaturdays() : false,
                delayedDto.getRepeatSundays() != null? delayedDto.getRepeatSundays() : false,
                delayedDto.getActive() != null? delayedDto.getActive():false
        );
        scenesConfigRepository.addSceneDelayed(scene.getNum(), sceneDelayed);
    }

    public final void importDelayeds(Scene scene, List<DelayedDto> delayedDtos) {
        // A null list imports nothing; otherwise elements are added one by one in list order.
        if (delayedDtos != null) {
            for (DelayedDto delayedDto : delayedDtos) {
                importDelayed(scene, delayedDto);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

    }
}
