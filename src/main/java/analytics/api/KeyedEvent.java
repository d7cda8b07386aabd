package analytics.api;

public interface KeyedEvent {
    /**
     * The enums here return a fixed label for each constant.
     */
    String getKey();
}
