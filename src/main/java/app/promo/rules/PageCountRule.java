/*
 * Fires a placement when the event matches and the count falls in the placement's set of event
 * numbers.
 */
package app.promo.rules;

import androidx.annotation.NonNull;

import java.util.Map;

import placement.FixedSetPlacement;

/**
 * Handles placement with List of page numbers trigger.
 */
public final class PageCountRule extends BasePlacementHandler<FixedSetPlacement> {
  private final boolean matchesPage(String eventName, Map<String, String> params, int page) {
    return this.matchesEvent(eventName, params) && this.getPlacement().getEventNumbers().contains(page);
  }

  @Override
  public boolean handleEventWithCount(String eventName, Map<String, String> params, int eventCount, int currentEventNumber) {
    // Sums the count and the current event number before the lookup; with numbers {2, 5}, count 3
    // plus current 2 gives 5 and fires.
    return this.matchesPage(eventName, params, eventCount + currentEventNumber);
  }

  @Override
  public boolean handleEvent(String eventName, Map<String, String> params, int eventCount) {
    return this.matchesPage(eventName, params, eventCount);
  }

  public PageCountRule(@NonNull FixedSetPlacement placement) {
    super(placement);
  }
}
