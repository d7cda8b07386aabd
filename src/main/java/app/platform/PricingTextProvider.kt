/*
 * Maps onboarding page types to the strings shown to the user: price lines, link labels, toggle
 * titles and button labels. Only START_GAME and MULTISUBS pages show pricing from PriceRequest,
 * and the other pages get fixed resource strings. Each when lists every page type and has no else,
 * so a new page type must be handled in all four before the code compiles.
 */
package app.platform

import android.app.Application
import app.notifications.LocalizedStrings
import com.dradario.piano.games.music.keyboard.R
import pagetype.OnBoardingPageType
import onboarding.PlanTextProvider
import onboarding.PriceRequest

class PricingTextProvider(
    private val application: Application,
    private val onBoardingLocalizationResolver: LocalizedStrings
) : PlanTextProvider {

    override fun getPageText(pageType: OnBoardingPageType, pricingInfo: PriceRequest, icPrice: String?): String {
        return when (pageType) {
            OnBoardingPageType.START_GAME, OnBoardingPageType.MULTISUBS -> {
                // A non-null icPrice is used as a format pattern and returned at once, skipping
                // the type branch. For example, the pattern "%s per week" with no trial and price
                // "4.99" gives "4.99 per week".
                if (icPrice != null) {
                    return if (pricingInfo.hasTrial) {
                        icPrice.format(pricingInfo.trialPrice)
                    } else {
                        icPrice.format(pricingInfo.price)
                    }
                }
                // DEFAULT formats the price into a resource string and uses hasTrial to pick the
                // trial variant.
                when (pricingInfo.type) {
                    PriceRequest.Type.DEFAULT -> {
                        if (pricingInfo.hasTrial) {
                            application.getString(R.string.on_boarding_price_with_trial, pricingInfo.trialPrice)
                        } else {
                            application.getString(R.string.on_boarding_page_info_text_pricing_no_trial, pricingInfo.price)
                        }
                    }
                    // JSON passes price to the localizer; hasTrial selects translateKey, and
                    // otherwise translate is used.
                    PriceRequest.Type.JSON -> {
                        if (pricingInfo.hasTrial) {
                            onBoardingLocalizationResolver.translateKey(pricingInfo.price)
                        } else {
                            onBoardingLocalizationResolver.translate(pricingInfo.price)
                        }
                    }
                }
            }
            // These pages ignore both pricing and icPrice.
            OnBoardingPageType.TASKS, OnBoardingPageType.TUTORIAL, OnBoardingPageType.INSTRUMENTS -> application.getString(R.string.on_boarding_page_info_text_start_in_3_sec)
            OnBoardingPageType.GENRES, OnBoardingPageType.SONG_LIBRARY -> application.getString(R.string.on_boarding_page_info_text_start_with_3_genres)
        }
    }


    override fun getContinueButtonText(): String {
        // This string comes from a different R class than the other strings here.
        return application.getString(com.dradario.piano.android.R.string.on_boarding_button_continue)
    }

    /**
     * Pricing pages get the privacy policy and terms labels; all other pages get the website and
     * Instagram labels.
     */
    override fun getPolicyLinkText(pageType: OnBoardingPageType): String {
        return when (pageType) {
            OnBoardingPageType.START_GAME, OnBoardingPageType.MULTISUBS -> application.getString(R.string.privacy_policy_1)
            OnBoardingPageType.GENRES, OnBoardingPageType.TASKS, OnBoardingPageType.TUTORIAL, OnBoardingPageType.SONG_LIBRARY, OnBoardingPageType.INSTRUMENTS -> application.getString(R.string.web_site)
        }
    }

    override fun getSecondaryLinkText(pageType: OnBoardingPageType): String {
        return when (pageType) {
            OnBoardingPageType.START_GAME, OnBoardingPageType.MULTISUBS -> application.getString(R.string.term_of_use)
            OnBoardingPageType.GENRES, OnBoardingPageType.TASKS, OnBoardingPageType.TUTORIAL, OnBoardingPageType.SONG_LIBRARY, OnBoardingPageType.INSTRUMENTS -> application.getString(R.string.instagram)
        }
    }

    override fun getToggleTitle(pageType: OnBoardingPageType): String {
        return when (pageType) {
            // Toggle titles are shared by pairs of pages, except TASKS, which has its own string.
            OnBoardingPageType.START_GAME, OnBoardingPageType.MULTISUBS -> application.getString(R.string.on_boarding_page_start_game_toggle_title)
            OnBoardingPageType.TASKS -> application.getString(R.string.on_boarding_page_tasks_toggle_title)
            OnBoardingPageType.GENRES, OnBoardingPageType.SONG_LIBRARY -> application.getString(R.string.on_boarding_fancy_free_genres_enabled)
            OnBoardingPageType.TUTORIAL, OnBoardingPageType.INSTRUMENTS -> application.getString(R.string.on_boarding_fancy_free_music_enabled)
        }
    }

    override fun getNextButtonText(): String {
        return application.getString(R.string.interactive_on_boarding_next)
    }
}
