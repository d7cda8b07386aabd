/*
 * Turns each onboarding page type into an OnBoardingPage that carries a title string resource and
 * a list of feature string resources. Only FIRST, SECOND, THIRD and FIFTH have content; any other
 * type throws.
 */
package app.onboarding8

import com.dradario.piano.games.music.keyboard.R
import features.FeatureLayoutPresenter
import features.FeatureLayoutProvider
import onboarding3.OnBoardingPage
import pagetypes.OnBoardingPageType

class OnBoardingPagesProvider : FeatureLayoutProvider {

    /**
     * Builds a new presenter on every call, so callers get a fresh OnBoardingPage for each page
     * type they ask for.
     */
    override fun getOnBoardingPage(page: OnBoardingPageType): FeatureLayoutPresenter {
        return when (page) {
            // Each branch passes the title first and then the feature lines, which keep the order
            // of the list.
            OnBoardingPageType.FIRST -> {
                OnBoardingPage(
                    R.string.on_boarding_first_page_title,
                    listOf(
                        R.string.on_boarding_page_1_feature_1,
                        R.string.on_boarding_page_1_feature_2,
                        R.string.on_boarding_page_1_feature_3
                    )
                )
            }
            OnBoardingPageType.SECOND -> {
                OnBoardingPage(
                    R.string.on_boarding_second_page_title,
                    listOf(
                        R.string.on_boarding_page_2_feature_2,
                        R.string.on_boarding_page_2_feature_1,
                        R.string.on_boarding_page_2_feature_3
                    )
                )
            }
            OnBoardingPageType.THIRD -> {
                OnBoardingPage(
                    R.string.on_boarding_feature_daily_challenges,
                    listOf(
                        R.string.on_boarding_feature_favorite_tracks,
                        R.string.on_boarding_feature_game_coins,
                        R.string.on_boarding_feature_new_instruments
                    )
                )
            }

            // FIFTH has four feature lines, the last being the cancel-anytime purchase string. Any
            // type not matched here, FOURTH included if the enum has it, reaches the else branch
            // and throws IllegalStateException naming the page.
            OnBoardingPageType.FIFTH -> OnBoardingPage(
                R.string.sellator_music_apps,
                listOf(
                    R.string.sellator_ob_page_3_feature_1,
                    R.string.sellator_ob_page_3_feature_2,
                    R.string.sellator_ob_page_3_feature_3,
                    R.string.purchase_cancel_anytime
                )
            )

            else -> throw IllegalStateException("No such on boarding page type($page) in multisubs interactive on boarding")
        }
    }
}
