package ch.dalranex.esmartlive.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import resources.DrawableIds;

/** The multisensor tile's indoor air quality icon, which NewMultiSensorButton asks for with its reading and no status. */
public class CapabilityTypeTest {

    @Test
    public void anAirQualityReadingBetweenTwoBandsTakesTheUpperBand() {
        CapabilityType indoorAirQuality = CapabilityType.capabilityTypeMap.get(17);

        assertEquals(DrawableIds.icon_air_quality_medium, indoorAirQuality.getIconResourceIdByStatus(null, 50.5));
    }
}
