package com.dradario.piano.domain.preference

/**
 * The common type of the app's preference interfaces (see app.settings3.UserPreferences):
 * AppPreferences with the setters of the trial and push-registration flags, which
 * PreferencesStorage implements.
 */
interface BasePreferences : AppPreferences {

    fun setTrialActive(active: Boolean)

    fun setPushRegistered(registered: Boolean)
}
