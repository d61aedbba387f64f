/*
 * Enumerates the screensaver modes, here a single one, with their wire text.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

public enum ScreensaverMode {
    screensaver("screensaver");

    private final String wireName;

    ScreensaverMode(String wireName) {
        this.wireName = wireName;
    }

    @Override
    public String toString() {
        return wireName;
    }

    /**
     * Null or empty input throws, a matching wire name returns its constant, and any other text
     * returns null, which callers must handle.
     */
    public static ScreensaverMode fromWireName(String value) {
        if (value == null || value.equals("")) {
            throw new CommIllegalArgumentException("value", "getNameValue", ScreensaverMode.class.getName());
        }
        for (ScreensaverMode sm : values()) {
            if (sm.wireName.equals(value)) {
                return sm;
            }
        }
        return null;
    }
}
