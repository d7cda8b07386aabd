/*
 * Read-only view of two booleans: active and pending.
 */
package app.settings3;

public interface FlagReader {
    boolean isActive();

    boolean isPending();
}
