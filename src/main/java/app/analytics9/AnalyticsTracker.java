/*
 * Declares five no-argument callbacks for logging open, close, play, pause and stop.
 */
package app.analytics9;

public interface AnalyticsTracker {
    void logOpen();
    void logClose();
    void logPlay();
    void logPause();
    void logStop();
}
