/*
 * Analytics event with a fixed name and a parameter map that starts empty and keeps insertion
 * order.
 */
package app.analytics13;

import analytics.api.TrackableEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SelrovexLikeEvent implements TrackableEvent {
   private final Map<String, String> parameters = new LinkedHashMap<>();

   @Override
   public Map<String, String> getParameters() {
      // Returns the live field, so entries a caller puts here become part of the event.
      return this.parameters;
   }

   @Override
   public String getEventName() {
      return "selrovex_like_button_click";
   }
}
