/*
 * Holds an ordered list of Advertisement items with a cursor that selects the current one and
 * wraps around on next. Callers apply actions to all items at once: resetting them, checking them
 * for null and binding an Activity. An enabled flag is stored alongside the list.
 */
package ads.mediation;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

class AdQueue {
    private List<Advertisement> items;
    private AtomicInteger index;
    private boolean enabled;

    AdQueue() {
        this.items = new ArrayList<>();
        this.index = new AtomicInteger(0);
        this.enabled = true;
    }

    void add(Advertisement item) {
        items.add(item);
        // Adding an item moves the cursor back to the first item, so any earlier position is lost.
        index.set(0);
    }

    Advertisement current() {
        // Throws IndexOutOfBoundsException when the queue is empty, so check hasItems first.
        return items.get(index.get());
    }

    void refreshAll() {
        for (Advertisement item : items) {
            item.reset();
        }
    }

    List<Advertisement> getItems() {
        return items;
    }

    int getIndex() {
        return index.get();
    }

    boolean hasItems() {
        return !items.isEmpty();
    }

    boolean isEnabled() {
        return enabled;
    }

    void validateAll() {
        for (Advertisement item : items) {
            // Throws NullPointerException at the first null item, before any later item is
            // checked.
            Objects.requireNonNull(item);
        }
    }

    void bindActivity(Activity activity) {
        for (Advertisement item : items) {
            item.setActivity(activity);
        }
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // Advances to the next item, wrapping around to the first
    void next() {
        // With three items, index 2 wraps to 0; with an empty list the size is 0, so the cursor
        // stays at 0.
        int size = items.size(), i = index.get() + 1;
        index.set(i >= size ? 0 : i);
    }
}
