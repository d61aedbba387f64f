/*
 * Small string cleaners for MAC addresses and for values that carry an "@" suffix.
 */
package app.util;

public abstract class MacAddressUtils {
    public static String normalizeMac(String mac) {
        if (mac == null) {
            return null;
        }
        // Strings of 17 or more characters get hyphens replaced by colons and are cut to 17
        // characters; shorter strings come back unchanged, hyphens included.
        if (mac.length() >= 17) {
            return mac.replace("-", ":").substring(0, 17);
        }
        return mac;
    }

    public static String stripSuffixAfterAt(String value) {
        if (value != null) {
            // "abc@host" gives "abc". For "@", split drops the trailing empty strings and returns
            // an empty array, so the length check leaves the value as "@".
            String[] splitVal = value.split("@");

            if (splitVal.length > 0) {
                value = splitVal[0];
            }
        }
        return value;
    }
}
