/*
 * Builds the three onboarding page models from the application's string resources, and each call
 * looks the strings up again. Pages one and two are fixed feature pages with empty price fields.
 * Page three takes its price text from the caller and its toggle label from the inherited
 * trialToggleText.
 */
package app.integration

import android.app.Application
import androidx.annotation.StringRes
import com.dradario.piano.games.music.keyboard.R

class OnBoardingPagesFactory(private val application: Application) : OnboardingPriceFormatter(application) {

    /**
     * Resolved through the Application, so the text follows its current resource configuration.
     */
    private fun getStringById(@StringRes stringResId: Int): String = application.getString(stringResId)

    /**
     * Pages one and two both put the instagram and web_site strings in the socialMedia and
     * termsOfUse slots, and leave priceInfo and switchLabelDescription empty.
     */
    fun getPageOne(): app.notifications.PageContent {
        return app.notifications.PageContent(
            title = getStringById(R.string.on_boarding_first_page_title),
            shortDescription1 = getStringById(R.string.on_boarding_page_1_feature_1),
            shortDescription2 = getStringById(R.string.on_boarding_page_1_feature_2),
            shortDescription3 = getStringById(R.string.on_boarding_page_1_feature_3),
            priceInfo = "",
            switchLabelDescription = "",
            switchLabel = getStringById(R.string.on_boarding_fancy_free_music_enabled),
            callToAction = getStringById(R.string.on_boarding_fancy_start_play_in_3_seconds),
            socialMedia = getStringById(R.string.instagram),
            termsOfUse = getStringById(R.string.web_site)
        )
    }

    fun getPageTwo(): app.notifications.PageContent {
        return app.notifications.PageContent(
            title = getStringById(R.string.on_boarding_second_page_title),
            shortDescription1 = getStringById(R.string.on_boarding_page_2_feature_1),
            shortDescription2 = getStringById(R.string.on_boarding_page_2_feature_2),
            shortDescription3 = getStringById(R.string.on_boarding_page_2_feature_3),
            priceInfo = "",
            switchLabelDescription = "",
            switchLabel = getStringById(R.string.on_boarding_fancy_free_genres_enabled),
            callToAction = getStringById(R.string.on_boarding_fancy_start_with_3_genres),
            socialMedia = getStringById(R.string.instagram),
            termsOfUse = getStringById(R.string.web_site)
        )
    }

    /**
     * Unlike the first two pages, callToAction is empty and the third feature text goes to
     * switchLabelDescription. The socialMedia and termsOfUse slots hold the terms-of-use and
     * privacy-policy strings.
     */
    fun getPageThree(priceInfoText: String): app.notifications.PageContent {
        return app.notifications.PageContent(
            title = getStringById(R.string.on_boarding_fancy_video_page_3_title),
            shortDescription1 = getStringById(R.string.on_boarding_page_3_feature_1),
            shortDescription2 = getStringById(R.string.on_boarding_page_3_feature_2),
            shortDescription3 = getStringById(R.string.purchase_new_sounds),
            switchLabelDescription = getStringById(R.string.on_boarding_page_3_feature_3),
            priceInfo = priceInfoText,
            switchLabel = trialToggleText(),
            callToAction = "",
            socialMedia = getStringById(R.string.term_of_use),
            termsOfUse = getStringById(R.string.privacy_policy_1)
        )
    }
}
