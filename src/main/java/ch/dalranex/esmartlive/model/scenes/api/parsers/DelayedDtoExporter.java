/*
 * Converts the delayed triggers stored for a scene into DelayedDto objects. exportDelayeds reads
 * the scene's list from ScenesConfigRepository by scene number and maps each entry through
 * exportDelayed. exportDelayed copies every field as it is, without conversion or defaults.
 */
package ch.dalranex.esmartlive.model.scenes.api.parsers;

import ch.dalranex.esmartlive.model.scenes.api.Scene;
import ch.dalranex.esmartlive.model.scenes.api.SceneDelayed;
import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;
import ch.dalranex.esmartlive.model.scenes.api.dtos.DelayedDto;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class DelayedDtoExporter {
    private static final String TAG = "DelayedDtoExp";
    private static final boolean DEBUG = false;
    public static final Companion Companion = new Companion();

    private final ScenesConfigRepository scenesConfigRepository;

    @Inject
    public DelayedDtoExporter(ScenesConfigRepository scenesConfigRepository) {
        this.scenesConfigRepository = scenesConfigRepository;
    }

    public final DelayedDto exportDelayed(Scene scene, SceneDelayed sceneDelayed) {
        // Arguments follow DelayedDto's constructor order, which mixes the weekdays (Thursday,
        // Sunday, Tuesday and so on); because the weekday flags share one type, putting them in
        // calendar order here would still compile but store each flag under the wrong day.
        return new DelayedDto(
                sceneDelayed.getId(),
                sceneDelayed.getRepeatThursdays(),
                sceneDelayed.getRepeatSundays(),
                sceneDelayed.getRepeatTuesdays(),
                sceneDelayed.getRepeatSaturdays(),
                sceneDelayed.getDateTime(),
                sceneDelayed.getRepeatWednesdays(),
                sceneDelayed.getActive(),
                sceneDelayed.getFormatedDateTime(),
                sceneDelayed.getRepeatMondays(),
                sceneDelayed.getRepeatFridays()
        );
    }

    public final List<DelayedDto> exportDelayeds(Scene scene) {
        List<DelayedDto> result = new ArrayList<>();
        List<SceneDelayed> sceneDelayeds = scenesConfigRepository.getSceneDelayeds(scene.getNum());
        // A null list from the repository yields an empty list; otherwise one DTO is built per
        // entry, in repository order.
        if (sceneDelayeds != null) {
            for (SceneDelayed sceneDelayed : sceneDelayeds) {
                DelayedDto dto = exportDelayed(scene, sceneDelayed);
                result.add(dto);
            }
        }
        // Kotlin's toMutableList hands back a new mutable list with the same DTOs.
        return CollectionsKt.toMutableList(result);
    }

    public static final class Companion {
        private Companion() {
        }

    }
}
