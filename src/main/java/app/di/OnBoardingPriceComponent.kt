package app.di

import app.feature4.LocalizationRepository
import app.feature4.PaidAudioPackRepository
import app.interactive.MultisubsPresenter
import app.mvp.ViewPresenterInjector
import app.onboarding.mapping.PaidInteractiveAudioPackMapper
import app.onboarding6.OnBoardingPriceFragment
import app.platform.TrialOfferTextProvider

/**
 * The multi-subscription interactive onboarding (OnBoardingPriceFragment): its presenter moves
 * through the pages to the plans page, shows its price line and button text (the multisubs
 * localization feature, or the app's texts), buys through the onboarding's PurchaseResolver (the
 * billing stand-in answers unpaid, so the page stays), shows the close button after the feature's
 * delay, and ends the onboarding (OnBoardingScreenUseCase). Made by ActivityComponent.getTutorialBuilder().
 */
internal class OnBoardingPriceComponent(
    app: AppComponent,
    activity: ActivityComponent,
    onBoarding: OnBoardingComponent
) : OnBoardingPagesComponent(app, activity, onBoarding), TutorialInjector.Builder, TutorialInjector {

    override fun build(): OnBoardingPriceComponent = this

    override fun inject(fragment: OnBoardingPriceFragment) = ViewPresenterInjector.injectPresenter(
        fragment,
        MultisubsPresenter(
            texts, TrialOfferTextProvider(app.application, LocalizationRepository(app.featureStore)), openInstagram, openWebsite,
            onBoarding.planInteractor, PaidAudioPackRepository(app.featureStore, PaidInteractiveAudioPackMapper()), onBoarding.dependencies
        )
    )
}
