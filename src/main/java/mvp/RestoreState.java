/*
 * Enum with exactly two states, RESTORING and RESTORED, declared in that order.
 */
package mvp;

public enum RestoreState {
    RESTORING,
    RESTORED
}
