package functional;

/**
 * Turns one value into another.
 */
public interface Transformer {
}
