/*
 * Privacy-settings event whose only param is the source name the default tracker maps from the
 * given place code.
 */
package app.tracking

class PrivacySettingsEvent(sourcePlace: Int) : TrackedEvent {
    override val eventName: String = "privacy_settings"
    override val params: Map<String, String>

    init {
        val source = EventConstants.defaultTracker.getSourceName(sourcePlace)
        params = mapOf("source" to source)
    }
}
