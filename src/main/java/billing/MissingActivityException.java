/*
 * A NullPointerException that carries a fixed message saying the Activity is null.
 */
package billing;

public class MissingActivityException extends NullPointerException {
    public MissingActivityException() {
        super("Context missed. Activity is null");
    }
}
