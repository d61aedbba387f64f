package ch.dalranex.xmppcommlib.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Jabber ids of the XMPP service: full ids of users, the name of the room that all devices share,
 * and the hash of an id.
 */
public final class JidUtils {

    /** The domain of the XMPP service, as the connection configuration names it. */
    public static final String DOMAIN = "service.example";
    /** The multi-user chat service of that domain. */
    public static final String CONFERENCE_DOMAIN = "conference." + DOMAIN;
    private static final String SHARED_ROOM = "shared";

    private JidUtils() {
    }

    /** The full id of a user: the user name with the service domain, unless it already has one. */
    public static String getFullJid(String username) {
        if (username == null || username.indexOf('@') >= 0) {
            return username;
        }
        return username + "@" + DOMAIN;
    }

    /** The room that every device joins to introduce itself. */
    public static String getSharedRoomName() {
        return SHARED_ROOM + "@" + CONFERENCE_DOMAIN;
    }

    /** The SHA-256 of the id, in lower-case hex. */
    public static String hashJid(String jid) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return SecureHashUtils.toHex(digest.digest(jid.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
