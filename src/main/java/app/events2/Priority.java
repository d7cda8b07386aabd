package app.events2;

/**
 * Three event priority levels; the Event2 factories use DEFAULT and HIGHEST.
 */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
