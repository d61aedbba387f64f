/*
 * Turns the power-production entries stored for a scene into PowerProductionDto objects for
 * export. exportPowerProductions reads the list from the ScenesConfigRepository by the scene's
 * number and hands each entry to exportPowerProduction. That method copies id, enabled, active and
 * threshold unchanged, and turns the model's type and access type back into Integer codes through
 * the two injected mappers. A scene with no stored entries gives an empty list rather than null.
 */
package ch.dalranex.esmartlive.model.scenes.api.parsers;

import ch.dalranex.esmartlive.model.scenes.api.Scene;
import ch.dalranex.esmartlive.model.scenes.api.ScenePowerProduction;
import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;
import ch.dalranex.esmartlive.model.scenes.api.dtos.PowerProductionDto;

import app.mapping.BidirectionalMapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class PowerProductionDtoExporter {
    public static final Companion Companion = new Companion();
    private static final String TAG = "PowerProductionDtoExp";
    private static final boolean DEBUG = false;

    /**
     * Its unmap direction turns the model's production type into the Integer code carried by the
     * DTO; the cast in exportPowerProduction fails with ClassCastException if it returns anything
     * else.
     */
    private final BidirectionalMapper powerProductionTypeMapper;
    /**
     * Also a BidirectionalMapper, so it can't be told apart from the type mapper by type alone;
     * the constructor's parameter order decides which is which.
     */
    private final BidirectionalMapper accessTypeMapper;
    /**
     * Source of the entries, keyed by the scene's number rather than by the Scene object.
     */
    private final ScenesConfigRepository scenesConfigRepository;

    /**
     * Both mappers share one type, so swapping the first two arguments still compiles but converts
     * type and access type with the wrong tables; the factory passes them in this order.
     */
    @Inject
    public PowerProductionDtoExporter(
            BidirectionalMapper powerProductionTypeMapper,
            BidirectionalMapper accessTypeMapper,
            ScenesConfigRepository scenesConfigRepository) {
        this.powerProductionTypeMapper = powerProductionTypeMapper;
        this.accessTypeMapper = accessTypeMapper;
        this.scenesConfigRepository = scenesConfigRepository;
    }

    // Exports into a DTO
    public final PowerProductionDto exportPowerProduction(Scene scene, ScenePowerProduction scenePowerProduction) {
        // The DTO takes its fields in the order id, enabled, active, type, access, threshold,
        // which differs from the order the model constructor uses, so positional mix-ups are easy
        // when editing either side.
        return new PowerProductionDto(
                scenePowerProduction.getId(),
                scenePowerProduction.getEnabled(),
                scenePowerProduction.getActive(),
                (Integer) this.powerProductionTypeMapper.unmap(scenePowerProduction.getType()),
                (Integer) this.accessTypeMapper.unmap(scenePowerProduction.getAccessType()),
                scenePowerProduction.getThreshold()
        );
    }

    // Exports into DTOs
    public final List<PowerProductionDto> exportPowerProductions(Scene scene) {
        List<PowerProductionDto> arrayList = new ArrayList<>();
        // A null result means the scene has nothing stored and is treated like an empty list.
        List<ScenePowerProduction> powerProductions = this.scenesConfigRepository.getPowerProductions(scene.getNum());
        if (powerProductions != null) {
            for (ScenePowerProduction scenePowerProduction : powerProductions) {
                arrayList.add(exportPowerProduction(scene, scenePowerProduction));
            }
        }
        // Kotlin's toMutableList copies the collected entries into a new mutable list, so the
        // caller may change the result without touching anything held here.
        return kotlin.collections.CollectionsKt.toMutableList(arrayList);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
