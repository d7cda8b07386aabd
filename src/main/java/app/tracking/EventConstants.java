package app.tracking;

public final class EventConstants {
    /**
     * Shared instance built once with a null argument when the class loads.
     */
    public static final ConsentSourceMapper defaultTracker = new ConsentSourceMapper(null);
}
