package app.analytics5;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import analytics.api.TrackableEvent;
import app.category2.CategoryInfo;

/**
 * Abstract class implementing TrackableEvent to provide parameters related to a category.
 * This class encapsulates category information and provides a method to retrieve relevant
 * parameters for logging or analytics purposes.
 */
public abstract class CategoryParams implements TrackableEvent {
    private final CategoryInfo source;

    /**
     * Constructs a CategoryParams instance with the given category information source.
     *
     * @param source CategoryInfo instance containing category details.
     */
    public CategoryParams(CategoryInfo source) {
        this.source = source;
    }

    /**
     * Retrieves parameters related to the category, such as category name and ID.
     *
     * @return Map containing key-value pairs representing the category's name and ID.
     */
    @Override
    public Map<String, String> getParameters() {
        return MapsKt.mutableMapOf(
                // Key-value pair representing the category's name.
                new Pair<>("category_name", source.getName()),
                // Key-value pair representing the category's ID.
                new Pair<>("category_id", String.valueOf(source.getId()))
        );
    }
}
