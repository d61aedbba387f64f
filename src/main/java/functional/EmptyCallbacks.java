/*
 * Provides one shared NoOpCallback that can serve as both an ObjectConsumer and an Action. Both
 * accept and call ignore their input and return without doing anything.
 */
package functional;

public abstract class EmptyCallbacks {
    private static final NoOpCallback INSTANCE = new NoOpCallback();

    public static NoOpCallback getInstance() {
        return INSTANCE;
    }

    public static final class NoOpCallback implements ObjectConsumer, Action {
        @Override
        public void accept(Object input) { }

        @Override
        public void call() { }

        NoOpCallback() { }
    }
}
