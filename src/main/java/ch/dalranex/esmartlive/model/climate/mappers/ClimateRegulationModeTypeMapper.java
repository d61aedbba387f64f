/*
 * Converts between climate regulation mode names and ClimateRegulationModeType constants in both
 * directions, returning null for null input.
 */
package ch.dalranex.esmartlive.model.climate.mappers;

import app.mapping.BidirectionalMapper;

import ch.dalranex.esmartlive.model.climate.ClimateRegulationModeType;

import javax.inject.Inject;

public final class ClimateRegulationModeTypeMapper implements BidirectionalMapper<String, ClimateRegulationModeType> {
    @Override
    public ClimateRegulationModeType map(String source) {
        // Matching is exact and case-sensitive. Any unlisted string, for example "heating", maps
        // to null instead of throwing as Enum.valueOf would.
        return source == null ? null : switch (source) {
            case "Off" -> ClimateRegulationModeType.Off;
            case "Heating" -> ClimateRegulationModeType.Heating;
            case "Cooling" -> ClimateRegulationModeType.Cooling;
            case "AirHeating" -> ClimateRegulationModeType.AirHeating;
            case "AirCooling" -> ClimateRegulationModeType.AirCooling;
            default -> null;
        };
    }

    @Override
    public String unmap(ClimateRegulationModeType destination) {
        // name() returns the declared constant name, and map accepts each of those names, so unmap
        // followed by map round-trips every constant.
        return destination == null ? null : destination.name();
    }

    @Inject
    public ClimateRegulationModeTypeMapper() {}
}
