package app.di

import app.game.GamePresenter
import app.mvp.ViewPresenterInjector
import app.onboarding6.OnBoardingPagerFragment

/**
 * The free interactive onboarding (OnBoardingPagerFragment): its presenter moves through the
 * pages, skips to the last one, and on the last page's button ends the onboarding
 * (OnBoardingScreenUseCase). Made by ActivityComponent.getPracticeBuilder().
 */
internal class OnBoardingPagerComponent(
    app: AppComponent,
    activity: ActivityComponent,
    onBoarding: OnBoardingComponent
) : OnBoardingPagesComponent(app, activity, onBoarding), PracticeInjector.Builder, PracticeInjector {

    override fun build(): OnBoardingPagerComponent = this

    override fun inject(fragment: OnBoardingPagerFragment) =
        ViewPresenterInjector.injectPresenter(fragment, GamePresenter(onBoarding.dependencies, texts))
}
