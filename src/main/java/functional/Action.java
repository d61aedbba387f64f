package functional;

/**
 * Runs an action without arguments.
 */
public interface Action {
    void call();
}
