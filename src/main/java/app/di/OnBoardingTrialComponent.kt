package app.di

import app.feature4.PaidAudioPackRepository
import app.mvp.ViewPresenterInjector
import app.onboarding.mapping.PaidInteractiveAudioPackMapper
import app.onboarding6.OnBoardingTrialFragment
import paywall.PaywallPresenter

/**
 * The paid-trial interactive onboarding (OnBoardingTrialFragment): its presenter moves through
 * the pages, shows the price of the onboarding feature's subscription, buys it through the
 * onboarding's PurchaseResolver (the billing stand-in answers unpaid, so the page stays), shows
 * the close button after the feature's delay, and ends the onboarding (OnBoardingScreenUseCase).
 * Made by ActivityComponent.getLessonBuilder().
 */
internal class OnBoardingTrialComponent(
    app: AppComponent,
    activity: ActivityComponent,
    onBoarding: OnBoardingComponent
) : OnBoardingPagesComponent(app, activity, onBoarding), LessonInjector.Builder, LessonInjector {

    override fun build(): OnBoardingTrialComponent = this

    override fun inject(fragment: OnBoardingTrialFragment) = ViewPresenterInjector.injectPresenter(
        fragment,
        PaywallPresenter(
            onBoarding.dependencies, texts, openInstagram, openWebsite, onBoarding.planInteractor,
            PaidAudioPackRepository(app.featureStore, PaidInteractiveAudioPackMapper())
        )
    )
}
