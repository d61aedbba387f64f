/*
 * Builds CallInfo remote URIs and checks the display name and address that CallerUriParser takes
 * from them.
 */
package ch.dalranex.sipservice;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.pjsip.pjsua2.CallInfo;

public class CallerUriParserTest {

    private static CallerUriParser parse(String remoteUri) {
        CallInfo info = new CallInfo();
        info.setRemoteUri(remoteUri);
        return new CallerUriParser(info);
    }

    @Test
    public void readsDisplayNameAndAddress() {
        CallerUriParser quoted = parse("\"Front door\" <sip:100@gw.local>");
        assertEquals("Front door", quoted.getName());
        assertEquals("100@gw.local", quoted.getUri());

        // Without a quoted display name, the address also serves as the name.
        CallerUriParser plain = parse("<sip:200@gw.local>");
        assertEquals("200@gw.local", plain.getName());
        assertEquals("200@gw.local", plain.getUri());

        // A URI without a sip: address in angle brackets yields Unknown as its address.
        assertEquals("Unknown", parse("tel:300").getUri());
    }
}
