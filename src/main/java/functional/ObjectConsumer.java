package functional;

/**
 * Takes a value and returns nothing.
 */
public interface ObjectConsumer {
    void accept(Object input);
}
