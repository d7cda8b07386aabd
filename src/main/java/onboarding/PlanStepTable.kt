package onboarding

import pagetype.OnBoardingPageType

/**
 * The order of the pages of the interactive onboardings: the free and trial pagers end with the
 * start-game page, the multi-subscription pager with the plans page.
 */
object PlanStepTable {

    private val steps = arrayOf(
        OnBoardingPageType.SONG_LIBRARY,
        OnBoardingPageType.INSTRUMENTS,
        OnBoardingPageType.TASKS,
        OnBoardingPageType.START_GAME
    )

    fun steps(): List<OnBoardingPageType> = steps.toList()

    fun pagerSteps(): Array<OnBoardingPageType> = steps.copyOf()

    fun priceSteps(): Array<OnBoardingPageType> = arrayOf(
        OnBoardingPageType.SONG_LIBRARY,
        OnBoardingPageType.INSTRUMENTS,
        OnBoardingPageType.TASKS,
        OnBoardingPageType.MULTISUBS
    )
}
