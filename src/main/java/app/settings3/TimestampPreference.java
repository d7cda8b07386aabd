/*
 * Combines the session and tasks-progress contracts and adds a Long timestamp, which as a boxed
 * type may be null.
 */
package app.settings3;

public interface TimestampPreference extends SessionManager, TasksProgressDataHolder {
    void setTimestamp(Long various);

    Long getTimestamp();
}
