/*
 * Closed set of states for a connect attempt. Idle, Searching and Cancelled each exist as one
 * shared instance, while TimedOut carries its timeout in seconds. TimedOut compares by that value.
 */
package ch.dalranex.esmartlive.newui.ui.connect;

public abstract class ConnectState {
    public static final class Cancelled extends ConnectState {
        /**
         * Shared singleton; the constructor is private, so this field is the only instance.
         */
        public static final Cancelled instance = new Cancelled();

        private Cancelled() {
            super(null);
        }
    }

    public static final class TimedOut extends ConnectState {
        private final int timeoutInSeconds;

        @Override
        public String toString() {
            return "TimedOut(timeoutInSeconds=" + timeoutInSeconds + ")";
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Two TimedOut states are equal when their timeouts match, for example TimedOut(30)
            // equals another TimedOut(30).
            if (obj instanceof TimedOut) {
                TimedOut other = (TimedOut) obj;
                return timeoutInSeconds == other.timeoutInSeconds;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash is the timeout itself, which matches equals because it compares only that
            // field.
            return timeoutInSeconds;
        }

        public TimedOut(int i) {
            super(null);
            timeoutInSeconds = i;
        }

        public final int getTimeoutInSeconds() {
            return timeoutInSeconds;
        }
    }

    public static final class Searching extends ConnectState {
        /**
         * Single shared instance, compared by identity since the constructor is private.
         */
        public static final Searching instance = new Searching();

        private Searching() {
            super(null);
        }
    }

    public static final class Idle extends ConnectState {
        /**
         * Only instance of Idle, exposed because the constructor is private.
         */
        public static final Idle instance = new Idle();

        private Idle() {
            super(null);
        }
    }

    private ConnectState() {
    }

    /**
     * Nested states call this overload with null; the marker is ignored and the private
     * constructor does the work.
     */
    public ConnectState(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }
}
