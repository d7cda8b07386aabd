package app.consent3

import app.privacy.PrivacyParams

/**
 * The user's consent to personalised ads and analytics: asking for it with the privacy links of
 * the remote settings, whether it is needed or was given, and the privacy settings.
 */
interface Repository {

    suspend fun requestConsent(d: PrivacyParams)

    fun isConsentNeeded(): Boolean

    fun showSettings()

    fun isConsentAccepted(): Boolean
}
