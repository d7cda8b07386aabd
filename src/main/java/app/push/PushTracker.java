/*
 * Contract for recording that a push notification was opened; Companion refers to one
 * PushTrackerInstanceHolder, which carries no instance state.
 */
package app.push;

import app.notification.NotificationData;

public interface PushTracker {

    void trackOpen(NotificationData data);

    PushTrackerInstanceHolder Companion = PushTrackerInstanceHolder.instance;

    final class PushTrackerInstanceHolder {
        static final PushTrackerInstanceHolder instance = new PushTrackerInstanceHolder();

        private PushTrackerInstanceHolder() {
        }
    }
}
