/*
 * Builds the UnsubscribeOfferPresenter. The builder needs no input, since build returns the same
 * instance and inject reads no ScreenProvider. Each inject runs inside with(activityComponent), so
 * purchaser, screenNavigator and openScreenRequestAction are the activity's. It creates the five
 * product sources, which go in the same order to PurchaseHandler and PurchaseSkuUseCase; the
 * unsubscribe offer repository is also passed to the presenter itself.
 */
package app.di

import analytics4.PurchaseEventLogger
import analytics7.PurchaseAnalytics
import app.analytics.purchase.PurchaseAnalytics as PurchaseAnalyst
import app.attribution.AppInstallSourceUseCase
import app.di2.AppProvidesModule
import app.di2.TrialSkuProvider
import app.feature3.CommonUnlockSongRepository
import app.feature3.CommonUnsubscribeOfferRepository
import app.feature3.SpecialOfferRepository
import app.feature4.SplitScreenRepository
import app.mapper2.SplitScreenTypeMapper
import app.mvp.ViewPresenterInjector
import app.navigation.ReturnResultAction
import app.navigation.SubmitInputAction
import app.onboarding3.YearlyTrialUseCase
import app.platform.PriceTextFormatter
import app.presenter.UnsubscribeOfferPresenter
import app.pricereport.PriceClickReporter
import app.purchase.price.SingleProductPricePresenter
import app.splitscreen2.YearlyTrialFeature as SplitYearlyTrialFeature
import app.unsubscribe.ui.UnsubscribeOfferFragment
import app.usecase2.TaggedUseCase
import domain.actions.ResetResolverAction
import domain.actions.ResolveAction
import purchase2.PurchaseEventTracker
import purchase2.PurchaseHandler
import purchase2.PurchaseSkuUseCase
import subscription.trial.YearlyTrialFeature

/**
 * The unsubscribe offer (UnsubscribeOfferFragment, ActivityComponent.serviceBuilder()): its
 * presenter shows and buys the unsubscribe offer feature's product (PurchaseKind.SyncKind).
 */
internal class UnsubscribeOfferComponent(
    private val app: AppComponent,
    private val activityComponent: ActivityComponent
) : ServiceInjector.Builder, ServiceInjector {

    /**
     * No setup call precedes build; the component holds no state.
     */
    override fun build(): ServiceInjector = this

    /**
     * Every inject makes a new presenter and new product sources.
     */
    override fun inject(fragment: UnsubscribeOfferFragment) {
        ViewPresenterInjector.injectPresenter(fragment, with(activityComponent) {
            val installSource = AppInstallSourceUseCase(app.appInstallSourceRepository)
            val yearlyTrial = YearlyTrialUseCase(app.onBoardingFeature, installSource)
            val unlockSongTrial = YearlyTrialFeature(CommonUnlockSongRepository(app.featureStore))
            val splitTrial = SplitYearlyTrialFeature(SplitScreenRepository(SplitScreenTypeMapper(), app.featureStore))
            // The provider's result is cast to String, which throws if it is anything else.
            val specialOfferSku = TaggedUseCase(SpecialOfferRepository(app.featureStore), TrialSkuProvider(AppProvidesModule(app.application)).get() as String)
            val unsubscribeOffer = CommonUnsubscribeOfferRepository(app.featureStore)
            // The event logger here wraps PurchaseAnalyst, which is
            // app.analytics.purchase.PurchaseAnalytics renamed on import because of the clash with
            // analytics7.PurchaseAnalytics, built from the application and app.analyst rather than
            // app.purchaseAnalyst.
            UnsubscribeOfferPresenter(
                ResolveAction(app.promoEventsSwitcher),
                ResetResolverAction(app.promoEventsSwitcher),
                PurchaseHandler(purchaser, "unsubscribe_offer", yearlyTrial, unlockSongTrial, splitTrial, specialOfferSku, unsubscribeOffer),
                unsubscribeOffer,
                app.sendAnalytics,
                PurchaseEventTracker(
                    PurchaseEventLogger(PurchaseAnalyst(app.application, app.analyst), PurchaseAnalytics()),
                    PurchaseSkuUseCase(yearlyTrial, unlockSongTrial, splitTrial, specialOfferSku, unsubscribeOffer)
                ),
                PriceTextFormatter(app.application),
                ReturnResultAction(screenNavigator),
                app.preferences,
                SingleProductPricePresenter(purchaser),
                PriceClickReporter(SubmitInputAction(openScreenRequestAction))
            )
        })
    }
}
