/*
 * Exposes a single boolean readiness check through isReady.
 */
package app.play;

public interface ReadinessSource {
    boolean isReady();
}
