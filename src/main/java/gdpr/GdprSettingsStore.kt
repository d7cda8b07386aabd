/*
 * Keeps GDPR consent flags and the consent dialog type in a private SharedPreferences file, and
 * reads them back with defaults when they are unset. Every write uses commit, so it reaches disk
 * before the setter returns and blocks the calling thread meanwhile.
 */
package gdpr

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import gdpr.config.ConsentDialogType

class GdprSettingsStore(context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences("GdprSettingsHolder", Context.MODE_PRIVATE)

    /**
     * False until the flow is marked complete.
     */
    var wasConsentFlowCompleted: Boolean
        get() = preferences.getBoolean(WAS_CONSENT_FLOW_COMPLETED_KEY, false)
        set(value) = preferences.edit(commit = true) { putBoolean(WAS_CONSENT_FLOW_COMPLETED_KEY, value) }

    /**
     * Stores the flag synchronously.
     */
    fun setGdprDialogShown(value: Boolean) {
        preferences.edit(commit = true) { putBoolean(WAS_GDPR_DIALOG_SHOWN_KEY, value) }
    }

    /**
     * Collection counts as allowed until a false is stored.
     */
    var isAnalyticsCollectDataEnabled: Boolean
        get() = preferences.getBoolean(ANALYTICS_COLLECT_DATA_ENABLED_KEY, true)
        set(value) = preferences.edit(commit = true) { putBoolean(ANALYTICS_COLLECT_DATA_ENABLED_KEY, value) }

    var isAdvertisingCollectDataEnabled: Boolean
        get() = preferences.getBoolean(ADVERTISING_COLLECT_DATA_ENABLED_KEY, true)
        set(value) = preferences.edit(commit = true) { putBoolean(ADVERTISING_COLLECT_DATA_ENABLED_KEY, value) }

    var consentType: ConsentDialogType
        get() {
            val id = preferences.getInt(CONSENT_TYPE_KEY, ConsentDialogType.NONE.id)
            // A stored id that matches no current ConsentDialogType value reads as NONE, the same
            // as an unset key.
            return ConsentDialogType.values().firstOrNull { it.id == id } ?: ConsentDialogType.NONE
        }
        set(type) = preferences.edit(commit = true) { putInt(CONSENT_TYPE_KEY, type.id) }

    companion object {
        private const val WAS_GDPR_DIALOG_SHOWN_KEY = "WAS_GDPR_DIALOG_SHOWN_KEY"
        private const val ANALYTICS_COLLECT_DATA_ENABLED_KEY = "ANALYTICS_COLLECT_DATA_ENABLED_KEY"
        private const val ADVERTISING_COLLECT_DATA_ENABLED_KEY = "ADVERTISING_COLLECT_DATA_ENABLED_KEY"
        private const val WAS_CONSENT_FLOW_COMPLETED_KEY = "WAS_CONSENT_FLOW_COMPLETED_KEY"
        private const val CONSENT_TYPE_KEY = "CONSENT_TYPE_KEY"
    }
}
