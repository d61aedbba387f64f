package ch.dalranex.xmppcommlib.error;

/**
 * A failure of the XMPP link (login or account creation), optionally with the exception that
 * caused it.
 */
public class XmppException extends Exception {

    public XmppException(String message) {
        super(message);
    }

    public XmppException(String message, Throwable cause) {
        super(message, cause);
    }
}
