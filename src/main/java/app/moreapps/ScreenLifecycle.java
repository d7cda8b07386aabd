/*
 * Callbacks for a screen's start, stop and visibility changes.
 */
package app.moreapps;

public interface ScreenLifecycle {
    void onStart();

    void onVisibilityChanged(boolean isVisible);

    void onStop();
}
