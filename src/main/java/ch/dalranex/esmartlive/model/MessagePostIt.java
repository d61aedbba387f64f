package ch.dalranex.esmartlive.model;

/**
 * A post-it message for the tablet: its kind and, for a new message, the text typed in.
 */
public class MessagePostIt {
    private final MessagePostItType type;
    private final String message;

    public MessagePostIt(MessagePostItType type, String message) {
        this.type = type;
        this.message = message;
    }

    public MessagePostItType getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
