/*
 * Lists the places a purchase flow can start from. Each source carries a fixed string that it
 * exposes as its analytics key. The fixed sources are singleton objects, while CustomSource
 * accepts any name.
 */
package analytics7

import analytics.api.KeyedEvent
import java.io.Serializable

sealed class PurchaseSource(private val analyticsName: String) : KeyedEvent, Serializable {

    object MoreAppsSource : PurchaseSource("more_apps")
    object OnboardingSource : PurchaseSource("onboarding")
    object OnboardingPaidSource : PurchaseSource("onboarding_paid")
    object OnboardingOrganicSource : PurchaseSource("onboarding_organic")
    object IntimidationPopupSource : PurchaseSource("intimidation_popup")
    object SpecialOfferOnLaunchSource : PurchaseSource("special_offer_on_launch")
    object SpecialOfferAfterOnBoardingSource : PurchaseSource("special_offer_after_on_boarding")
    object SpecialOfferAfterOnBoardingOrganicSource : PurchaseSource("special_offer_after_on_boarding_organic")
    object SpecialOfferAfterOnBoardingPaidSource : PurchaseSource("special_offer_after_on_boarding_paid")
    object CompleteScreenSource : PurchaseSource("complete_screen")
    object UnlockSongSaveProgressSource : PurchaseSource("unlock_song_save_progress")
    object UnsubscribeOfferScreenSource : PurchaseSource("unsubscribe_offer_screen")
    /**
     * CustomSource is open and takes an arbitrary name, so a caller can define further sources
     * without adding a case to this sealed hierarchy.
     */
    open class CustomSource(analyticsName: String) : PurchaseSource(analyticsName)

    /**
     * The key returns the constructor name unchanged, so PurchaseAnalytics writes "more_apps"
     * under "source" for MoreAppsSource.
     */
    override val key: String
        get() = analyticsName
}
