/*
 * Passes the scene list of a parsed configuration to SceneDtoImporter, which does the work for
 * each scene. It reads nothing from the configuration DTO other than that list.
 */
package ch.dalranex.esmartlive.model.scenes.api.parsers;

import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;
import ch.dalranex.esmartlive.model.scenes.api.dtos.SceneDto;
import ch.dalranex.esmartlive.model.scenes.api.dtos.ScenesConfigDto;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

import javax.inject.Inject;

public final class ScenesConfigDtoImporter {
    private static final boolean DEBUG = false;

    private static final String TAG = "ScenesConfigDtoImp";

    private final ScenesConfigRepository scenesConfigRepository;
    /**
     * The delegate that receives the whole scene list in one importScenes call.
     */
    private final SceneDtoImporter sceneDtoImporter;

    @Inject
    public ScenesConfigDtoImporter(ScenesConfigRepository scenesConfigRepository, SceneDtoImporter sceneDtoImporter) {
        this.scenesConfigRepository = scenesConfigRepository;
        this.sceneDtoImporter = sceneDtoImporter;
    }

    /**
     * A null scene list means no call is made. A list that is present, even an empty one, is
     * passed on as is.
     */
    public final void importScenesConfig(ScenesConfigDto scenesConfigDto) {
        List<SceneDto> scenes = scenesConfigDto.getScenes();
        if (scenes != null) {
            this.sceneDtoImporter.importScenes(scenes);
        }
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
