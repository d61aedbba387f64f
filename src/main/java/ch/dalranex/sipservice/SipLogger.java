package ch.dalranex.sipservice;

/**
 * The log of the SIP service. Output goes to a LogDelegate, Logcat by default.
 */
public final class SipLogger {

    public interface LogDelegate {
        void debug(String tag, String message);

        void error(String tag, String message);

        void errorWithException(String tag, String message, Throwable exception);
    }

    private static LogDelegate delegate = new LogcatLogger();

    private SipLogger() {
    }

    public static void log(String tag, String message) {
        delegate.debug(tag, message);
    }

    public static void error(String tag, String message, Throwable exception) {
        delegate.errorWithException(tag, message, exception);
    }
}
