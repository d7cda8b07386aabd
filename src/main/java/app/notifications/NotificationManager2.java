/*
 * Declares scheduling reminders, dismissing all notifications and cancelling pending ones.
 */
package app.notifications;

public interface NotificationManager2 {

    void scheduleReminders();

    void dismissAll();

    void cancelPending();
}
