/*
 * Checks that SipPayload reads an intercom push JSON into typed getters. PAYLOAD leaves a %s
 * inside the "door" object, so each test can add a door_id or leave it out.
 */
package ch.dalranex.esmartlive.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SipPayloadTest {
    /**
     * String.format fills %s with either ",\"door_id\":4" or an empty string; both keep the door
     * object valid JSON.
     */
    private static final String PAYLOAD = "{\"sip\":{\"sip_registrar_port\":5060,\"sip_registrar_addr\":\"sip.home.test\","
            + "\"sip_username\":\"flat12\",\"sip_password\":\"pw\"},\"caller\":\"Entrance\",\"call_id\":\"c-7\","
            + "\"door\":{\"door_url\":\"http://door.test/open\"%s},"
            + "\"video\":{\"video_url_mq\":\"m\",\"video_url_hq\":\"h\",\"video_url_lq\":\"l\",\"caller_upload_speed\":\"high\"},"
            + "\"tablet\":{\"uid\":\"T-1\"}}";

    @Test
    public void readsTheCallFromTheIntercomPush() {
        SipPayload p = new SipPayload(String.format(PAYLOAD, ",\"door_id\":4"));

        assertEquals(5060, p.getPort());
        assertEquals("sip.home.test", p.getAddress());
        assertEquals("Entrance", p.getCaller());
        assertEquals("http://door.test/open", p.getDoorUlr());
        // The payload has no local door URL key, so the getter returns null.
        assertNull(p.getDoorUrlLocal());
        // Video URLs are keyed by the part after "video_url_", so "hq" maps to "h".
        assertEquals("h", p.getVideoUrl().get("hq"));
        assertEquals(SipPayload.CallerUploadSpeed.HIGH, p.getCallerUploadSpeed());
        assertEquals("T-1", p.getTabletUid());
        assertEquals(4, p.getDoorId());
    }

    @Test
    public void aDoorWithoutIdGetsMinusOne() {
        // With the empty insertion there is no door_id key, and the getter falls back to -1.
        assertEquals(-1, new SipPayload(String.format(PAYLOAD, "")).getDoorId());
    }
}
