/*
 * Immutable value holding a channel type, an id, numeric limits, an optional order and a name, set
 * once in the constructor and read through final getters.
 */
package config;

public class ConfigEntry {

    private final NotificationChannelInfo type;
    private final int id;
    private final int limit;
    private final int retryCount;
    /**
     * Boxed Integer, so the order may be absent as null, while the other numbers always hold a
     * value.
     */
    private final Integer order;
    private final String name;

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final int getId() {
        return this.id;
    }

    public final NotificationChannelInfo getType() {
        return this.type;
    }

    public final String getName() {
        return this.name;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final Integer getOrder() {
        return this.order;
    }

    /**
     * Stores each value exactly as given, with no checks, so a null type or name passes through
     * unchanged.
     */
    public ConfigEntry(
        final NotificationChannelInfo type,
        final int id,
        final int limit,
        final int retryCount,
        final Integer order,
        final String name
    ) {
        this.type = type;
        this.id = id;
        this.limit = limit;
        this.retryCount = retryCount;
        this.order = order;
        this.name = name;
    }
}
