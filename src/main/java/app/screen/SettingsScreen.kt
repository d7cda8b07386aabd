package app.screen

/**
 * A screen with the legal links: terms of use and privacy policy.
 */
interface SettingsScreen {

    fun openTermsOfUse()

    fun openPrivacyPolicy()
}
