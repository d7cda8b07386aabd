/*
 * Maps each onboarding page type to the presenter that inflates and animates that page: three
 * pages show a title and a description from string resources, and START_GAME shows only a title.
 * The map is built once per instance, so every call for the same page returns the same presenter
 * object.
 */
package app.onboarding7

import com.dradario.piano.games.music.keyboard.R
import featurelayout.FeatureLayoutPresenter
import featurelayout.FeatureLayoutProvider
import pagetype.OnBoardingPageType

class OnboardingLayouts : FeatureLayoutProvider {

    private val layoutsByPage = mapOf<OnBoardingPageType, FeatureLayoutPresenter>(
        OnBoardingPageType.SONG_LIBRARY to OnboardingTextPage(
            titleRes = R.string.interactive_on_boarding_page1_title,
            descriptionRes = R.string.interactive_on_boarding_page1_description
        ),
        OnBoardingPageType.INSTRUMENTS to OnboardingTextPage(
            titleRes = R.string.interactive_on_boarding_page2_title,
            descriptionRes = R.string.interactive_on_boarding_page2_description
        ),
        OnBoardingPageType.TASKS to OnboardingTextPage(
            titleRes = R.string.interactive_on_boarding_page3_title,
            descriptionRes = R.string.interactive_on_boarding_page3_description
        ),
        OnBoardingPageType.START_GAME to StartGamePage()
    )

    override fun createPageAdapter(page: OnBoardingPageType): FeatureLayoutPresenter {
        // A page type with no entry in the map throws IllegalArgumentException instead of
        // returning null.
        return layoutsByPage[page] ?: throw IllegalArgumentException("No such page ($page) feature layout!")
    }
}
