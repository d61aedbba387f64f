/*
 * Hands its value out once: the first getContentIfNotConsumed returns it, and every later call
 * returns null.
 */
package app.livedata;

public class ConsumableEvent<T> {
    private final T content;
    private boolean consumed = false;

    public ConsumableEvent(T content) {
        this.content = content;
    }

    public T getContentIfNotConsumed() {
        if (consumed) {
            return null;
        } else {
            consumed = true;
            return content;
        }
    }
}
