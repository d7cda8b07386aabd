/*
 * Builds a settings-saved event for a GDPR or CCPA dialog, recording where it was saved from and
 * whether advertising and analytics were switched on.
 */
package app.tracking

import gdpr.config.ConsentDialogType

internal class SettingsSavedEvent(
    consentDialogType: ConsentDialogType,
    badge: Boolean,
    advertisingEnabled: Boolean,
    analyticsEnabled: Boolean
) : TrackedEvent {
    override val eventName: String
    override val params: Map<String, String>

    init {
        // 1 = popup, 2 = settings
        val source =
            EventConstants.defaultTracker.getSourceName(if (badge) 1 else 2)
        val adsStatus = if (advertisingEnabled) "on" else "off"
        val analyticsStatus = if (analyticsEnabled) "on" else "off"

        // Any other dialog type throws IllegalStateException during construction, so callers must
        // only create this event for those two types.
        eventName = when (consentDialogType) {
            ConsentDialogType.GDPR -> "gdpr_settings_saved"
            ConsentDialogType.CCPA -> "ccpa_settings_saved"
            else -> error(
                "Wrong dialog type: [$consentDialogType]." +
                        " SettingsSavedEvent should be logged only for CCPA or GDPR dialog types"
            )
        }

        params = mapOf("source" to source, "advertising" to adsStatus, "analytics" to analyticsStatus)
    }
}
