/*
 * Pairs a payload with a Status and an optional message, and the three factories decide which
 * fields are set.
 */
package app.repository;

/**
 * A value loaded in the background together with its state: loading, loaded, or failed with a
 * message.
 */
public class Resource<T> {

    public enum Status {
        SUCCESS,
        ERROR,
        LOADING;

        public boolean isSuccess() {
            return this == SUCCESS;
        }

        public boolean isError() {
            return this == ERROR;
        }

        public boolean isLoading() {
            return this == LOADING;
        }
    }

    public final Status status;
    public final T data;
    public final String message;

    public Resource(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    /**
     * A success never carries a message.
     */
    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    /**
     * An error keeps whatever data is passed with its message; the repositories here pass null.
     */
    public static <T> Resource<T> error(String msg, T data) {
        return new Resource<>(Status.ERROR, data, msg);
    }

    /**
     * Loading may carry data that is already at hand; WeatherRepository starts with loading(null).
     */
    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, null);
    }
}
