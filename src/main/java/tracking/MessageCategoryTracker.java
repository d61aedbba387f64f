package tracking;

import app.protocol.MessageType;
import app.util.CrashReporter;

/**
 * Leaves a trace of each gateway message category received in the crash reports, so a report
 * shows what the tablet last heard from the gateway.
 */
public final class MessageCategoryTracker {

    private MessageCategoryTracker() {
    }

    public static void track(MessageType category) {
        CrashReporter.logMessage("xmpp message: " + category);
    }
}
