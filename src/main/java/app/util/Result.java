package app.util;

/**
 * The outcome of a load: its value, or the error it failed with.
 */
public final class Result<T> {
    public final T value;
    public final Throwable error;

    /**
     * Nothing ties the two together: either one, both or neither may be set.
     */
    public Result(T value, Throwable error) {
        this.value = value;
        this.error = error;
    }
}
