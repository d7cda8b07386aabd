/*
 * Holds an offset and limit with an opaque payload of any type, fixed at construction.
 */
package app.catalog;

public final class PageWindow<CustomDataT> {



    /**
     * Builds a new window with the new bounds and the same payload reference, leaving this one
     * unchanged.
     */
    public final PageWindow<CustomDataT> copyWith(int offset, int limit) { return new PageWindow<>(offset, limit, customData); }

    private final int offset;
    private final int limit;
    private final CustomDataT customData;

    public PageWindow(int offset, int limit, CustomDataT customData) {
        this.offset = offset;
        this.limit = limit;
        this.customData = customData;
    }

    public final int getLimit() {
        return limit;
    }

    public final int getOffset() {
        return offset;
    }
}
