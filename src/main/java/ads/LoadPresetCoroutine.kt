/*
 * Resolves the ad config first when consent checking is requested, then has the provider load the
 * decoded ad type, keyed by the event's key.
 */
package ads

import ads.mediation.Advertisement
import analytics.event.EventDescriptor

internal suspend fun loadPreset(
    checkConsent: Boolean,
    advt: AdvtManager,
    adType: Int,
    event: EventDescriptor
) {
    if (checkConsent) advt.config.resolve()
    advt.adProvider.loadAd(adType.codeToAdType(), DefinedSource<Advertisement>(key = event.key), null)
}
