/*
 * Reads PowerProductionDto objects back into the model and stores them in the
 * ScenesConfigRepository under the scene's number. importPowerProductions walks the list and
 * passes each DTO to importPowerProduction. That method first checks that id, threshold and type
 * are all present; if any is missing it logs a warning and skips only that entry. Otherwise it
 * maps the Integer type and access codes to PowerProductionType and AccessType and adds the built
 * ScenePowerProduction. Missing active or enabled flags become false.
 */
package ch.dalranex.esmartlive.model.scenes.api.parsers;

import android.util.Log;

import ch.dalranex.esmartlive.model.scenes.api.AccessType;
import ch.dalranex.esmartlive.model.scenes.api.PowerProductionType;
import ch.dalranex.esmartlive.model.scenes.api.Scene;
import ch.dalranex.esmartlive.model.scenes.api.ScenePowerProduction;
import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;
import ch.dalranex.esmartlive.model.scenes.api.dtos.PowerProductionDto;

import app.mapping.BidirectionalMapper;

import java.util.List;

import javax.inject.Inject;

public final class PowerProductionDtoImporter {
    public static final Companion Companion = new Companion();
    private static final String TAG = "PowerProductionDtoImp";
    private static final boolean DEBUG = false;

    /**
     * Its map direction turns the DTO's Integer code into a PowerProductionType; it must return
     * that enum or the cast fails.
     */
    private final BidirectionalMapper powerProductionTypeMapper;
    /**
     * Access type is not among the required fields, so whatever the DTO holds, null included, is
     * passed to this mapper's map.
     */
    private final BidirectionalMapper accessTypeMapper;
    private final ScenesConfigRepository scenesConfigRepository;

    /**
     * Same parameter order as the exporter: type mapper, then access-type mapper, then repository.
     */
    @Inject
    public PowerProductionDtoImporter(
            BidirectionalMapper powerProductionTypeMapper,
            BidirectionalMapper accessTypeMapper,
            ScenesConfigRepository scenesConfigRepository) {
        this.powerProductionTypeMapper = powerProductionTypeMapper;
        this.accessTypeMapper = accessTypeMapper;
        this.scenesConfigRepository = scenesConfigRepository;
    }

    // Imports into Model
    public final void importPowerProduction(Scene scene, PowerProductionDto powerProductionDto) {
        // Id, threshold and type are the only required fields; a DTO with id 5 and a null
        // threshold logs one warning, adds nothing and throws nothing.
        if ((powerProductionDto.getId() == null) || (powerProductionDto.getThreshold() == null) || (powerProductionDto.getType() == null)) {
            Log.w(TAG, "PowerProductionDtoImporter-importPowerProduction-Missing info for scene: " + scene + " in powerProductionDto: " + powerProductionDto);
            return;
        }
        // The model constructor order is id, type, active, enabled, threshold, access, unlike the
        // DTO's order.
        this.scenesConfigRepository.addPowerProduction(scene.getNum(), new ScenePowerProduction(
                powerProductionDto.getId(),
                (PowerProductionType) this.powerProductionTypeMapper.map(powerProductionDto.getType()),
                powerProductionDto.getActive() != null && powerProductionDto.getActive(),
                powerProductionDto.getEnabled() != null && powerProductionDto.getEnabled(),
                powerProductionDto.getThreshold(),
                (AccessType) this.accessTypeMapper.map(powerProductionDto.getAccessType())
        ));
    }

    // Imports into Model
    public final void importPowerProductions(Scene scene, List<PowerProductionDto> powerProductionDtos) {
        // A null list imports nothing. Entries are handled in list order and invalid ones are
        // skipped one at a time, so a list can be partly imported.
        if (powerProductionDtos != null) {
            for (PowerProductionDto powerProductionDto : powerProductionDtos) {
                importPowerProduction(scene, powerProductionDto);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
