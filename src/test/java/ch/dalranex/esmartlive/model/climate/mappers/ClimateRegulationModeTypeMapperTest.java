/*
 * Checks ClimateRegulationModeTypeMapper turning gateway mode names into enum values and back
 * again.
 */
package ch.dalranex.esmartlive.model.climate.mappers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ch.dalranex.esmartlive.model.climate.ClimateRegulationModeType;

import org.junit.Test;

public class ClimateRegulationModeTypeMapperTest {
    private final ClimateRegulationModeTypeMapper mapper = new ClimateRegulationModeTypeMapper();

    @Test
    public void mapsTheGatewayModeNamesBothWays() {
        assertEquals(ClimateRegulationModeType.AirCooling, mapper.map("AirCooling"));
        assertEquals("Heating", mapper.unmap(mapper.map("Heating")));
        // Matching is case-sensitive: "heating" gives null, and so does a null name.
        assertNull(mapper.map("heating"));
        assertNull(mapper.map(null));
    }
}
