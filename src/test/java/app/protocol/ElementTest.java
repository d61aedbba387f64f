/*
 * Checks how an Element, a message key with a value, serialises to JSON under the key's wire name.
 */
package app.protocol;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ElementTest {
    @Test
    public void writesTheWireNameOfItsKey() throws Exception {
        // MessageKey.sceneName goes out under the wire field "name".
        JSONObject json = new Element(MessageKey.sceneName, "Evening").toJson();

        assertEquals("Evening", json.getString("name"));
        assertEquals("{\"blind_operation\":\"step_up\"}",
                new Element(MessageKey.blindOperation, StepCommand.stepUp.toString()).toString());
    }

    @Test
    public void leavesOutANullValue() throws Exception {
        // A null value adds no field, so the JSON object has length 0.
        assertEquals(0, new Element(MessageKey.onoff, null).toJson().length());
    }
}
