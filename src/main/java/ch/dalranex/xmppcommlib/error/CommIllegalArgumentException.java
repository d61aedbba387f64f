package ch.dalranex.xmppcommlib.error;

/**
 * Thrown when a method of the communication library or of the protocol classes gets an argument
 * that it refuses (null, empty or out of range). The message names the argument, the method and
 * the class.
 */
public class CommIllegalArgumentException extends IllegalArgumentException {

    public CommIllegalArgumentException(String argument, String method, String className) {
        super("Illegal argument '" + argument + "' in " + className + "." + method + "()");
    }
}
