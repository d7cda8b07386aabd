/*
 * Maps each onboarding page type to an OnBoardingPage carrying a title string resource and an
 * ordered list of feature string resources; any type besides the four handled ones throws.
 */
package onboarding3

import com.dradario.piano.games.music.keyboard.R
import model.OnBoardingPageType
import model.OnBoardingPageType.TYPE_FIRST_PAGE
import model.OnBoardingPageType.TYPE_FOURTH_PAGE
import model.OnBoardingPageType.TYPE_SECOND_PAGE
import model.OnBoardingPageType.TYPE_THIRD_PAGE
import onboarding.FeatureLayoutPresenter
import onboarding.FeatureLayoutProvider

class OnBoardingPageFactory : FeatureLayoutProvider {

    override fun createPage(page: OnBoardingPageType): FeatureLayoutPresenter {
        // Both vals are assigned exactly once in every when branch, and the else branch throws, so
        // the compiler sees them as definitely assigned at the return.
        val titleResId : Int
        val featuresResIds : List<Int>

        when (page) {
            TYPE_FIRST_PAGE -> {
                titleResId = R.string.on_boarding_first_page_title
                featuresResIds = listOf(
                        R.string.on_boarding_page_1_feature_1,
                        R.string.on_boarding_page_1_feature_2,
                        R.string.on_boarding_page_1_feature_3)
            }
            TYPE_SECOND_PAGE -> {
                titleResId = R.string.on_boarding_second_page_title
                // List order is kept as given, so on this page feature 2 comes before feature 1.
                featuresResIds = listOf(
                        R.string.on_boarding_page_2_feature_2,
                        R.string.on_boarding_page_2_feature_1,
                        R.string.on_boarding_page_2_feature_3)
            }
            TYPE_THIRD_PAGE -> {
                titleResId = R.string.on_boarding_feature_daily_challenges
                featuresResIds = listOf(
                    R.string.on_boarding_feature_favorite_tracks,
                    R.string.on_boarding_feature_game_coins,
                    R.string.on_boarding_feature_new_instruments)
            }
            TYPE_FOURTH_PAGE -> {
                titleResId = R.string.on_boarding_fancy_video_page_3_title
                // Only this page has four entries, and the purchase string sits third, between
                // features 2 and 3.
                featuresResIds = listOf(
                        R.string.on_boarding_page_3_feature_1,
                        R.string.on_boarding_page_3_feature_2,
                        R.string.purchase_new_sounds,
                        R.string.on_boarding_page_3_feature_3)
            }
            else -> throw IllegalStateException("No such on boarding page type($page) in paid interactive on boarding")
        }

        return OnBoardingPage(titleResId, featuresResIds)
    }

}
