/*
 * Builds two expert-mode thermometer states from the factory with identical arguments except the
 * valve state. It checks how a forced-open valve changes the flags and color that the regulator
 * screen reads.
 */
package ch.dalranex.esmartlive.newui.gui.temperatures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.protocol.ValvesMessage;
import app.thermometer.ThermometerType;
import ch.dalranex.esmartlive.model.TemperatureControlMode;
import ch.dalranex.esmartlive.model.climate.ClimateRegulationModeType;

@RunWith(RobolectricTestRunner.class)
public class ExpertThermometerStateFactoryTest {

    @Test
    public void expertRegulatorShowsItsControlsUntilAValveOverridesIt() {
        // With a normal valve every control flag except easy stays set, the color is red and
        // nothing animates.
        ExpertThermometerState normal = ExpertThermometerStateFactory.create(false, ValvesMessage.ValveState.NORMAL,
                false, false, ClimateRegulationModeType.Heating, true, false, TemperatureControlMode.EXPERT, true, true);
        assertFalse(normal.isAnimate());
        assertEquals(ThermometerType.RED_THERMOMETER, normal.getColor());
        assertTrue(normal.isExpert());
        assertTrue(normal.isCooling());
        assertTrue(normal.isHeating());
        assertFalse(normal.isEasy());
        assertTrue(normal.isOff());
        assertTrue(normal.isOn());

        // Only the valve state differs from the call above, yet the color turns blue, animation
        // starts, and both cooling and heating are cleared.
        ExpertThermometerState open = ExpertThermometerStateFactory.create(false, ValvesMessage.ValveState.OPEN,
                false, false, ClimateRegulationModeType.Heating, true, false, TemperatureControlMode.EXPERT, true, true);
        assertTrue(open.isAnimate());
        assertEquals(ThermometerType.BLUE_THERMOMETER, open.getColor());
        assertFalse(open.isCooling());
        assertFalse(open.isHeating());
        // the flame rule runs last and clears the valve that the device state had set
        assertFalse(open.isOff());
    }
}
