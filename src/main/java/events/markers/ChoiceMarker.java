/*
 * Marker subtype of ResultBase that adds no members.
 */
package events.markers;

import unlock.ResultBase;

public interface ChoiceMarker extends ResultBase {
}
