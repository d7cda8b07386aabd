/*
 * Keeps the conditional user properties stored under one origin in step with a list of maps.
 * setUserProperties parses the maps, clears stored properties whose names are not in the list, and
 * then sets only the entries whose names are not yet stored. Before each set, entries are evicted
 * from the front of the stored list while the count is at the SDK maximum. An empty list clears
 * every property the SDK returns for the origin.
 */
package analytics8;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import analytics.Analytics;

import dagger.Lazy;
public class ConditionalPropertyManager {
    private final Lazy<Analytics> analytics;
    private final String origin;
    /**
     * Stays null until the first non-empty sync, then holds the SDK maximum for this object's
     * lifetime, so later changes to the SDK limit are not seen.
     */
    private Integer maxConditionalProperties;

    public ConditionalPropertyManager(Lazy<Analytics> analytics, String origin) {
        this.analytics = analytics;
        this.origin = origin;
        this.maxConditionalProperties = null;
    }

    private List<Analytics.ConditionalUserProperty> getUserProperties() {
        return analytics.get().getConditionalUserProperties(origin, "");
    }

    private void clearUserProperties(Collection<Analytics.ConditionalUserProperty> collection) {
        for (Analytics.ConditionalUserProperty property : collection)
            analytics.get().clearConditionalUserProperty(property.name, null, null);
    }

    public void setUserProperties(List<Map<String, String>> userPropertyMapList)
            throws AnalyticsException {
        if (analytics.get() == null)
            throw new AnalyticsException(
                    "The Analytics SDK is not available. " +
                    "Please check that the Analytics SDK is included in your app dependencies.");

        ArrayList<UserPropertyEntry> userProperties = new ArrayList<>();
        for (Map<String, String> item : userPropertyMapList) {
            userProperties.add(UserPropertyEntry.fromMap(item));
        }

        if (userProperties.isEmpty()) {
            if (analytics.get() == null)
                throw new AnalyticsException(
                        "The Analytics SDK is not available. " +
                        "Please check that the Analytics SDK is included in your app dependencies.");

            clearUserProperties(getUserProperties());
            return;
        }

        // Matching is by name only. With stored {a, b} and new {b, c}, a is cleared, c is set, and
        // b keeps its stored values even if its other fields differ.
        HashSet<String> newPropertyNames = new HashSet<>();
        for (UserPropertyEntry property : userProperties)
            newPropertyNames.add(property.getName());

        List<Analytics.ConditionalUserProperty> currentProperties = getUserProperties();
        HashSet<String> existingPropertyNames = new HashSet<>();
        for (Analytics.ConditionalUserProperty property : currentProperties)
            existingPropertyNames.add(property.name);

        ArrayList<Analytics.ConditionalUserProperty> propertiesToClear = new ArrayList<>();
        for (Analytics.ConditionalUserProperty property : currentProperties)
            if (newPropertyNames.contains(property.name) == false)
                propertiesToClear.add(property);
        clearUserProperties(propertiesToClear);

        ArrayList<UserPropertyEntry> propertiesToSet = new ArrayList<>();
        for (UserPropertyEntry property : userProperties)
            if (existingPropertyNames.contains(property.getName()) == false)
                propertiesToSet.add(property);

        // Read again after clearing, so the deque holds only the survivors, in the order the SDK
        // returns them. pollFirst removes from that front.
        ArrayDeque<Analytics.ConditionalUserProperty> deque =
                new ArrayDeque<>(getUserProperties());
        if (maxConditionalProperties == null)
            maxConditionalProperties = analytics.get().getMaxUserProperties(origin);

        int limit = maxConditionalProperties;
        for (UserPropertyEntry entry : propertiesToSet) {
            // Drop the oldest properties until there is room for a new one.
            while (deque.size() >= limit) {
                Analytics.ConditionalUserProperty userProperty = deque.pollFirst();
                analytics.get().clearConditionalUserProperty(userProperty.name, null, null);
            }

            Analytics.ConditionalUserProperty property = entry.toConditionalUserProperty(origin);
            analytics.get().setConditionalUserProperty(property);
            // Appending the new property lets a later entry in the same call evict earlier ones.
            // With limit 2, survivors [x] and new [c, d], c is set beside x, then d evicts x.
            deque.offer(property);
        }
    }
}
