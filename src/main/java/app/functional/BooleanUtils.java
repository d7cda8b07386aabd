/*
 * Boolean helper that turns a nullable Boolean into a primitive.
 */
package app.functional;

public final class BooleanUtils {

    /**
     * Null maps to false; otherwise the wrapped value is returned.
     */
    public static final boolean unboxOrFalse(Boolean bool) {
        return bool != null ? bool : false;
    }
}
