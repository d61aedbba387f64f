/*
 * Moves scene configuration between JSON and the scenes repository. parseFromJson uses Gson to
 * read a ScenesConfigDto, clears the repository, imports the scenes through
 * ScenesConfigDtoImporter, then sets the full-config flag and fires change events. parseToJson
 * exports a single Scene through SceneDtoExporter and Gson into a JSONObject. Both catch every
 * Exception, print it and pass it to CrashReporter instead of throwing, and export falls back to
 * an empty JSON object.
 */
package ch.dalranex.esmartlive.model.scenes.api.parsers;

import ch.dalranex.esmartlive.model.scenes.api.Scene;
import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigParser;
import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;
import ch.dalranex.esmartlive.model.scenes.api.dtos.SceneDto;
import ch.dalranex.esmartlive.model.scenes.api.dtos.ScenesConfigDto;

import com.google.gson.Gson;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.CrashReporter;

public final class ScenesConfigParserImpl implements ScenesConfigParser {
    private static final boolean DEBUG = false;

    private static final String TAG = "ScenesConfigParser";

    private final SceneDtoExporter sceneDtoExporter;
    private final ScenesConfigRepository scenesConfigRepository;
    private final ScenesConfigDtoImporter scenesConfigDtoImporter;

    @Inject
    public ScenesConfigParserImpl(SceneDtoExporter sceneDtoExporter, ScenesConfigRepository scenesConfigRepository, ScenesConfigDtoImporter scenesConfigDtoImporter) {
        this.sceneDtoExporter = sceneDtoExporter;
        this.scenesConfigRepository = scenesConfigRepository;
        this.scenesConfigDtoImporter = scenesConfigDtoImporter;
    }

    @Override
    public void parseFromJson(String json) {
        try {
            // Gson returns null for null or empty input, and nothing is changed in that case.
            // Malformed JSON throws and is caught below before the repository is touched.
            ScenesConfigDto scenesConfigDto = new Gson().fromJson(json, ScenesConfigDto.class);
            if (scenesConfigDto != null) {
                // The reset comes before the import so scenes from an earlier configuration do not
                // stay behind. If the import throws partway, the repository is left partly filled
                // and no event is fired.
                this.scenesConfigRepository.resetScenes();

                this.scenesConfigDtoImporter.importScenesConfig(scenesConfigDto);

                // Events fire only when scenes were present. An empty or missing list clears the
                // repository silently and leaves the full-config flag unchanged.
                if (scenesConfigDto.getScenes() != null && !scenesConfigDto.getScenes().isEmpty()) {
                    // This is true only when the DTO's flag equals true. Both null and false store
                    // false and skip the full-config event, which when fired comes before
                    // fireScenesChanged.
                    if (Intrinsics.areEqual(scenesConfigDto.getFullConfig(), true)) {
                        this.scenesConfigRepository.setFullConfig(true);
                        this.scenesConfigRepository.fireScenesFullConfigChanged();
                    } else {
                        this.scenesConfigRepository.setFullConfig(false);
                    }
                    this.scenesConfigRepository.fireScenesChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.recordException(e);
        }
    }

    @Override
    public JSONObject parseToJson(Scene scene) {
        try {
            SceneDto sceneDto = this.sceneDtoExporter.exportScene(scene);
            String json = new Gson().toJson(sceneDto);
            // The "{}" fallback makes sure the JSONObject constructor below always gets a string.
            if (json == null) {
                json = "{}";
            }
            return new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.recordException(e);
            try {
                return new JSONObject("{}");
            } catch (JSONException jsonException) {
                // The JSONObject constructor declares the checked JSONException. It is rethrown
                // unchanged through sneakyThrow, not wrapped, so this method needs no throws
                // clause.
                throw ScenesConfigParserImpl.<RuntimeException>sneakyThrow(jsonException);
            }
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at run time, so the original exception object is what
        // propagates.
        throw (T) throwable;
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
