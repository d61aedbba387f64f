/*
 * Derives a hex device key from a MAC address plus the current time formatted in UTC with a
 * pattern supplied by SecretsValues. The key therefore changes whenever that formatted text
 * changes. The supplied SecretKeyFactory decides the algorithm, and the singleton instance is used
 * only for hex encoding.
 */
package app.util;


import app.security.SecretsValues;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import kotlin.text.Charsets;

public final class PbkdfKeyGenerator {

    public static final PbkdfKeyGenerator INSTANCE;

    public static final String generateDeviceKey(SecretKeyFactory secretKeyFactory, String macAddress, SecretsValues secretsValues) {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        SimpleDateFormat sdf = new SimpleDateFormat(secretsValues.getDatePattern(), Locale.US);
        sdf.setTimeZone(tz);

        // Formatting in UTC with Locale.US gives every device the same text at the same moment,
        // regardless of its time zone or locale.
        String days = sdf.format(Calendar.getInstance().getTime());

        return deriveKey(secretKeyFactory, macAddress, days, secretsValues.getSalt());
    }

    private static final String deriveKey(SecretKeyFactory secretKeyFactory, String macAddress, String daysSinceEpoch, String salt) {
        try {
            // The password is the MAC followed by the date text, run through 1000 iterations with
            // a 240-bit key length; 240 bits are 30 bytes, which hex-encode to 60 characters.
            PBEKeySpec pbeKeySpec = new PBEKeySpec((macAddress + daysSinceEpoch).toCharArray(), salt.getBytes(Charsets.UTF_8), 1000, 240);
            return INSTANCE.toHex(secretKeyFactory.generateSecret(pbeKeySpec).getEncoded());
        } catch (Throwable thrown) {
            // Any failure, including checked key-spec exceptions, is rethrown unchanged without
            // wrapping.
            throw sneakyThrow(thrown);
        }
    }

    private String toHex(byte[] bytes) {
        // Signum 1 makes the bytes read as unsigned, but leading zero bytes or nibbles vanish. For
        // example, 30 bytes starting with 0x0A give 59 digits, so the padding is 1 and "%01d" of 0
        // adds a single "0".
        String bi = new BigInteger(1, bytes).toString(16);

        int paddingLength = (bytes.length * 2) - bi.length();
        if (paddingLength > 0) {
            String zeros = "%0" + paddingLength + "d";
            Object[] objArr = {0};
            String padding = String.format(zeros, Arrays.copyOf(objArr, objArr.length));

            bi = padding + bi;
        }
        return bi;
    }

    private PbkdfKeyGenerator() {
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts it; the
        // throw happens before any return, and the return type only lets callers write "throw".
        throw (T) thrown;
    }

    static {
        PbkdfKeyGenerator pbkdfKeyGenerator = new PbkdfKeyGenerator();
        INSTANCE = pbkdfKeyGenerator;
    }
}
