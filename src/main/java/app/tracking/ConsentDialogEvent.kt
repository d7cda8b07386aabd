/*
 * Names the event after the accepted dialog type, using the type's own key for types other than
 * GDPR and CCPA.
 */
package app.tracking

import gdpr.config.ConsentDialogType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ConsentDialogEvent(
    consentDialogType: ConsentDialogType,
    aaId: String
) : TrackedEvent {
    override val eventName: String = when (consentDialogType) {
        ConsentDialogType.GDPR -> "gdpr_accepted"
        ConsentDialogType.CCPA -> "ccpa_accepted"
        else -> consentDialogType.key
    }
    override val params: Map<String, String>

    init {
        // The UK locale fixes the digit and separator output, and the Z pattern appends a numeric
        // offset such as +0100.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ", Locale.UK)
        params = mapOf("date_time" to sdf.format(Date()), "aaid" to aaId)
    }
}
