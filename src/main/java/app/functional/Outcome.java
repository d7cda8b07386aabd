/*
 * Holds either a value or an error and reads it back with getOrThrow.
 */
package app.functional;

public final class Outcome<T> {

    private T value;
    private RuntimeException error;

    private Outcome(T value) {
        this.value = value;
    }

    /**
     * The throwable is wrapped in an IllegalStateException, which getOrThrow later throws.
     */
    public static final <T> Outcome<T> failure(Throwable throwable) {
        return new Outcome<>(new IllegalStateException(throwable));
    }

    public static <T> Outcome<T> success(T value) {
        return new Outcome<>(value);
    }

    /**
     * A non-null value is returned; otherwise a stored error is thrown, and if there is neither
     * (success with null), null is returned.
     */
    public T getOrThrow() {
        T current = value;
        if (current == null) {
            RuntimeException runtimeException = error;
            if (runtimeException != null) {
                throw runtimeException;
            }
        }
        return current;
    }

    private Outcome(RuntimeException runtimeException) {
        this.error = runtimeException;
    }
}
