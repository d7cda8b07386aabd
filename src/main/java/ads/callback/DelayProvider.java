/*
 * Supplies a single delay value, as a long, to its callers.
 */
package ads.callback;

public interface DelayProvider {
    long getDelay();
}
