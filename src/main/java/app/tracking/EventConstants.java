package app.tracking;

public final class EventConstants {
    /**
     * Shared instance built once when the class loads.
     */
    public static final ConsentSourceMapper defaultTracker = new ConsentSourceMapper();
}
