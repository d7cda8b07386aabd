/*
 * Passes an event only when the held feature is enabled and its name is among the listed names;
 * params are ignored.
 */
package analytics4

import analytics6.EventFilter

class AmplitudeEventFilter(
    private val amplitudeFeatureContainer: FeatureHolder,
    private vararg val eventsToSend: String
) : EventFilter {
    override fun matches(eventName: String?, params: Map<String, String>?): Boolean {
        return amplitudeFeatureContainer.isFeatureEnabled && eventsToSend.contains(eventName)
    }
}
