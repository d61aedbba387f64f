/*
 * Produces random salts and salted digests as lower-case hex: generateSalt makes the salt, hash
 * feeds salt then input into SHA-256 or SHA-512, and toHex, also used by JidUtils, writes the
 * bytes out.
 */
package ch.dalranex.xmppcommlib.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Salted hashes, used to make the password of the XMPP account.
 */
public final class SecureHashUtils {

    public enum HashAlgorithm {
        SHA_256("SHA-256"),
        SHA_512("SHA-512");

        /**
         * The algorithm name passed to MessageDigest.getInstance.
         */
        private final String name;

        HashAlgorithm(String name) {
            this.name = name;
        }
    }

    private SecureHashUtils() {
    }

    /** 16 random bytes in hex. */
    public static String generateSalt() throws NoSuchAlgorithmException {
        SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        return toHex(salt);
    }

    /** The digest of the salt followed by the input, in lower-case hex. */
    public static String hash(HashAlgorithm algorithm, String input, String salt) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm.name);
            // The salt is digested before the input, so the same input with different salts gives
            // different hashes.
            digest.update(salt.getBytes(StandardCharsets.UTF_8));
            return toHex(digest.digest(input.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // b & 0xff turns the signed byte into 0..255, so -1 prints as ff rather than a
            // negative number.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
