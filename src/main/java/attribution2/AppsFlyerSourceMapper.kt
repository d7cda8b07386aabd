/*
 * Translates between attribution key strings and Outcome values both ways: three fixed keys match
 * the three Active states, and anything else goes to the subclass hooks for Pending values.
 */
package attribution2

import outcome.Outcome
import outcome.Outcome.Active as OutcomeActive
import outcome.Outcome.Pending as OutcomePending

abstract class AppsFlyerSourceMapper() {

    protected abstract fun parseUnknown(name: String?): OutcomePending?

    protected abstract fun formatUnknown(entity: OutcomePending?): String

    /**
     * The elvis applies to the whole when, so parseUnknown runs only for an unmatched string,
     * including null; "appsflyer_organic" gives Loading without calling it.
     */
    fun parse(attribution: String?): Outcome? = when (attribution) {
        APPS_ORGANIC -> OutcomeActive.Loading
        APPS_ADS -> OutcomeActive.Succeeded
        APPS_NO_ADS -> OutcomeActive.Failed
        else -> null
    } ?: parseUnknown(attribution)

    fun toKey(type: Outcome): String = when (type) {
        is OutcomeActive -> when (type) {
            OutcomeActive.Loading -> APPS_ORGANIC
            OutcomeActive.Failed -> APPS_NO_ADS
            OutcomeActive.Succeeded -> APPS_ADS
        }
        is OutcomePending -> formatUnknown(type)
    }

    companion object {
        private const val APPS_ORGANIC = "appsflyer_organic"
        private const val APPS_ADS = "appsflyer_excluded_ads"
        private const val APPS_NO_ADS = "appsflyer_other_ads"
    }
}
