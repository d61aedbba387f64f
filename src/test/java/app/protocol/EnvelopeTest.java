/*
 * Checks that Envelope.Builder reads the wire header fields into typed values and writes them back
 * through toJson. It also checks the two failure cases, a method it does not know and a missing
 * sender.
 */
package app.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {
    @Test
    public void parsesTheWireFieldsAndRefusesAMissingSender() throws Exception {
        Envelope envelope = new Envelope.Builder(new JSONObject(
                "{\"from\":\"master\",\"to\":\"remotes\",\"method\":\"INFO\",\"type\":\"tablet_operation\",\"size\":3}")).build();

        // "INFO" maps to Method.INFO, and the wire name "tablet_operation" maps to
        // MessageType.tabletOperation.
        assertEquals(Method.INFO, envelope.getMethod());
        assertEquals(MessageType.tabletOperation, envelope.getType());
        JSONObject json = envelope.toJson();
        assertEquals("master", json.getString("from"));
        assertEquals(3, json.getInt("size"));

        // Lower-case "get" matches no Method, and the envelope still builds, with a null method
        // instead of an error.
        assertNull(new Envelope.Builder(new JSONObject(
                "{\"from\":\"a\",\"to\":\"b\",\"method\":\"get\",\"type\":\"data\"}")).build().getMethod());
        try {
            // Without "from" the Builder constructor itself throws, before build is ever reached.
            new Envelope.Builder(new JSONObject("{\"to\":\"b\",\"method\":\"GET\",\"type\":\"data\"}"));
            fail();
        } catch (CommIllegalArgumentException expected) {
        }
    }
}
