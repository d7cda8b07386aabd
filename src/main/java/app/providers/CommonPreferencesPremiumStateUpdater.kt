/*
 * A PremiumStateUpdater whose premium write goes to AppPreferences.setDarkThemeEnabled; the base
 * class reads HasPremium before and after this write.
 */
package app.providers

import com.dradario.piano.domain.preference.AppPreferences

class CommonPreferencesPremiumStateUpdater(
    private val commonPreferences: AppPreferences,
    hasPremium: HasPremium,
    commonPremiumStateChangedToFreeHandler: SuspendTask
) : PremiumStateUpdater(hasPremium, commonPremiumStateChangedToFreeHandler) {
    
    override fun setPremiumPreference(hasPremium: Boolean) {
        return commonPreferences.setDarkThemeEnabled(hasPremium)
    }
}
