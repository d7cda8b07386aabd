/*
 * Fires a repeating placement when the event matches and the count minus the start count is a
 * non-negative multiple of the delta.
 */
package app.promo.rules;

import androidx.annotation.NonNull;

import java.util.Map;

import placement.RepeatedPlacement;

/**
 * Handles placement with startEventsCount and deltaEventsCount trigger.
 */
public final class IntervalRule extends BasePlacementHandler<RepeatedPlacement> {
  private final boolean matchesInterval(String eventName, Map<String, String> params, int adjustedCount) {
    boolean result;
    // A delta of 0 never fires, which also avoids dividing by zero; with start 3 and delta 2,
    // counts 3, 5 and 7 fire, while 1 and 4 do not.
    if (this.matchesEvent(eventName, params) && this.getPlacement().getDeltaEventsCount() != 0 && adjustedCount >= 0) {
      if (adjustedCount % this.getPlacement().getDeltaEventsCount() == 0) {
        result = true;
        return result;
      }
    }

    result = false;
    return result;
  }

  @Override
  public boolean handleEventWithCount(String eventName, Map<String, String> params, int eventCount, int currentEventNumber) {
    // Adds the current event number first, so count 4 with current 1 and start 3 gives 2.
    return this.matchesInterval(eventName, params, eventCount + currentEventNumber - this.getPlacement().getStartEventsCount());
  }

  @Override
  public boolean handleEvent(String eventName, Map<String, String> params, int eventCount) {
    return this.matchesInterval(eventName, params, eventCount - this.getPlacement().getStartEventsCount());
  }

  public IntervalRule(@NonNull RepeatedPlacement placement) {
    super(placement);
  }
}
