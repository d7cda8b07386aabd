/*
 * A PremiumStateUpdater whose premium write goes to AppPreferences.setSoundEnabled; the base class
 * decides from HasPremium whether to run its handler.
 */
package app.providers

import com.dradario.piano.domain.preference.AppPreferences

class PreferencesPremiumStateUpdater(
    private val commonPreferences: AppPreferences,
    hasPremium: HasPremium,
    premiumStateChangedToFreeHandler: SuspendTask
) : PremiumStateUpdater(hasPremium, premiumStateChangedToFreeHandler) {
    
    override fun setPremiumPreference(hasPremium: Boolean) {
        return commonPreferences.setSoundEnabled(hasPremium)
    }
}
