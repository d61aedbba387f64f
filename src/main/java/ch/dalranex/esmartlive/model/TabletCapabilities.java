package ch.dalranex.esmartlive.model;

import ch.dalranex.esmartlive.model.listeners.CapabilitiesListener;

import java.util.ArrayList;
import java.util.List;

import io.github.g00fy2.versioncompare.Version;

/**
 * Different tablets can have different capabilities, this Class helps to manage
 * these.
 */
public class TabletCapabilities {

    /**
     * Screen size used until update supplies one, and restored by reset.
     */
    private static final int DEFAULT_SCREEN_HEIGHT = 600;
    private static final int DEFAULT_SCREEN_WIDTH = 1024;
    /**
     * Static and shared by all instances. Listeners are called in registration order and stay
     * referenced until removed.
     */
    private static List<CapabilitiesListener> mListenerList = new ArrayList<CapabilitiesListener>();
    private boolean isWallPaperAvailable = true;
    // Min XMPP version available for wall paper control is 1.2.1
    private static final String MIN_XMPP_VERSION_FOR_WALLPAPER_CONTROL = "1.2.1";
    private String mInfoconfortVersion;
    private String mManagerVersion;
    // Default screen dimensions
    private int mScreenWidth = DEFAULT_SCREEN_WIDTH;
    private int mScreenHeight = DEFAULT_SCREEN_HEIGHT;

    /**
     * Remove listener
     *
     * @param capabilitiesListener
     *            - The target listener
     */
    public static void removeListener(final CapabilitiesListener capabilitiesListener) {
        mListenerList.remove(capabilitiesListener);
    }

    /**
     * Register listener
     *
     * @param capabilitiesListener
     *            - The target listener
     */
    public static void setListener(final CapabilitiesListener capabilitiesListener) {
        mListenerList.add(capabilitiesListener);
    }

    /**
     * Compare 2 version strings and return their difference
     *
     * @return Negative value if prevVersion is lower than minVersion,
     *         positive value if prevVersion is greater than minVersion
     *         and 0 if both are equal.
     */
    public static int versionCompare(String prevVersion, String minVersion) {

        // Splits on literal dots, and null input throws. The result is always -1, 0 or 1.
        final String[] prevVerSplit = prevVersion.split("\\.");
        final String[] minVerSplit = minVersion.split("\\.");

        int i = 0;
        // Equal parts are compared as text and the first differing part as integers: "1.2.10" vs
        // "1.2.9" gives 1, "1.01" vs "1.1" gives 0, "1.2" vs "1.2.0" gives -1. A non-numeric
        // differing part throws NumberFormatException.
        while (i < prevVerSplit.length && i < minVerSplit.length && prevVerSplit[i].equals(minVerSplit[i])) {
            i++;
        }

        // compare first non-equal ordinal number
        if (i < prevVerSplit.length && i < minVerSplit.length) {
            int diff = Integer.valueOf(prevVerSplit[i]).compareTo(Integer.valueOf(minVerSplit[i]));
            return Integer.signum(diff);
        } else {
            // the strings are equal or one string is a substring of the other
            // e.g. "1.2.3" = "1.2.3" or "1.2.3" < "1.2.3.4"
            return Integer.signum(prevVerSplit.length - minVerSplit.length);
        }
    }

    /**
     * Uses the tablet's XMPP version from TabletConfig.
     */
    public boolean isWallPaperAvailableWithVersionCheck() {

        return isWallPaperAvailableWithVersionCheck(TabletConfig
                .getTabletXMPPVersion());
    }

    /**
     * All fields are stored before listeners are called, so listeners read consistent values. The
     * values are not checked.
     */
    public void update(final String IC_version, final String MAN_version,
                       final boolean isWallPaperAvailable, final int screenWidth,
                       final int screenHeight) {
        this.mInfoconfortVersion = IC_version;
        this.mManagerVersion = MAN_version;
        this.isWallPaperAvailable = isWallPaperAvailable;
        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;
        if (mListenerList != null && mListenerList.size() > 0) {
            for (final CapabilitiesListener capabilitiesListener : mListenerList) {
                capabilitiesListener.onCapabilitiesChanged();
            }
        }
    }

    /**
     * True when the tablet reports wallpaper as available. Otherwise it requires a non-null XMPP
     * version that is at least 1.2.1 or after 1.8.1.
     */
    boolean isWallPaperAvailableWithVersionCheck(final String tabletXmppVersion) {

        return isWallPaperAvailable || ((tabletXmppVersion != null) &&
                (new Version(tabletXmppVersion).isAtLeast(MIN_XMPP_VERSION_FOR_WALLPAPER_CONTROL)
                        || new Version(tabletXmppVersion).isHigherThan("1.8.1")));

    }

    public String getInfoconfortVersion() {
        return mInfoconfortVersion;
    }

    public String getManagerVersion() {
        return mManagerVersion;
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public boolean isWallPaperAvailable() {
        return isWallPaperAvailable;
    }

    /**
     * Restores the defaults without notifying listeners, and wallpaper goes back to available.
     */
    public void reset() {
        mInfoconfortVersion = null;
        mManagerVersion = null;
        isWallPaperAvailable = true;
        // Default screen dimensions
        mScreenWidth = DEFAULT_SCREEN_WIDTH;
        mScreenHeight = DEFAULT_SCREEN_HEIGHT;
    }
}
