/*
 * Wires the special offer's CheckoutPresenter. fragment() stores the ScreenProvider, build returns
 * the same instance, and inject requires that provider and reads its screen as
 * SpecialOfferScreenData. checkoutPresenter runs inside with(activityComponent), so purchaser,
 * screenNavigator and openScreenRequestAction are the activity's members. The five product sources
 * are built once per presenter and given, in the same order, to both PurchaseHandler and
 * PurchaseSkuUseCase, so the purchase and its event tracking see the same objects.
 */
package app.di

import analytics4.PurchaseEventLogger
import analytics7.PurchaseAnalytics
import app.attribution.AppInstallSourceUseCase
import app.di2.AppProvidesModule
import app.di2.TrialSkuProvider
import app.feature3.CommonUnlockSongRepository
import app.feature3.CommonUnsubscribeOfferRepository
import app.feature3.SpecialOfferRepository
import app.feature4.SplitScreenRepository
import app.install2.DefaultInstallSourcePolicy
import app.integration.SpecialOfferFormatter
import app.mapper2.SplitScreenTypeMapper
import app.mvp.BaseLegalInfoFragment
import app.mvp.ViewPresenterInjector
import app.navigation.ReturnResultAction
import app.navigation.SubmitInputAction
import app.navigation2.ScreenProvider
import app.onboarding3.YearlyTrialUseCase
import app.platform.PriceTextFormatter
import app.pricereport.PriceClickReporter
import app.purchase.price.SingleProductPricePresenter
import app.screen.data3.SpecialOfferScreenData
import app.splitscreen2.YearlyTrialFeature as SplitYearlyTrialFeature
import app.usecase2.TaggedUseCase
import checkout.CheckoutPresenter
import domain.actions.ResetResolverAction
import domain.actions.ResolveAction
import purchase2.PurchaseEventTracker
import purchase2.PurchaseHandler
import purchase2.PurchaseSkuUseCase
import subscription.trial.YearlyTrialFeature

/**
 * The special offer screen (SpecialOfferFragment): its presenter shows the offer product's price
 * from the purchaser, buys it through PurchaseHandler (the special offer's product is the
 * PurchaseKind.RefreshKind one) and returns on close.
 */
internal class SpecialOfferComponent(
    private val app: AppComponent,
    private val activityComponent: ActivityComponent
) : SpecialOfferInjector.Builder, SpecialOfferInjector {
    /**
     * Null until fragment() is called; inject's checkNotNull then throws IllegalStateException.
     */
    private var screenProvider: ScreenProvider? = null

    override fun fragment(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

    override fun build(): SpecialOfferInjector = this

    override fun inject(fragment: BaseLegalInfoFragment) {
        // Throws ClassCastException if the stored screen is not a SpecialOfferScreenData.
        ViewPresenterInjector.injectPresenter(fragment, checkoutPresenter(checkNotNull(screenProvider).screen as SpecialOfferScreenData))
    }

    private fun checkoutPresenter(screenData: SpecialOfferScreenData) = with(activityComponent) {
        // A single repository backs both specialOfferSku and DefaultInstallSourcePolicy.
        val specialOffers = SpecialOfferRepository(app.featureStore)
        // The provider's result is cast to String, which throws if it is anything else.
        val specialOfferSku = TaggedUseCase(specialOffers, TrialSkuProvider(AppProvidesModule(app.application)).get() as String)
        // Shared by yearlyTrial and the install source policy.
        val installSource = AppInstallSourceUseCase(app.appInstallSourceRepository)
        val yearlyTrial = YearlyTrialUseCase(app.onBoardingFeature, installSource)
        val unlockSongTrial = YearlyTrialFeature(CommonUnlockSongRepository(app.featureStore))
        val splitTrial = SplitYearlyTrialFeature(SplitScreenRepository(SplitScreenTypeMapper(), app.featureStore))
        val unsubscribeOffer = CommonUnsubscribeOfferRepository(app.featureStore)
        // The label differs per screen ("split_screen" and "unsubscribe_offer" elsewhere);
        // ResolveAction and ResetResolverAction both act on app.promoEventsSwitcher, and
        // SingleProductPricePresenter reads prices from the same purchaser that PurchaseHandler
        // buys through.
        CheckoutPresenter(
            PurchaseHandler(purchaser, "special_offer", yearlyTrial, unlockSongTrial, splitTrial, specialOfferSku, unsubscribeOffer),
            SpecialOfferFormatter(app.application),
            PriceTextFormatter(app.application),
            screenData,
            PurchaseEventTracker(
                PurchaseEventLogger(app.purchaseAnalyst, PurchaseAnalytics()),
                PurchaseSkuUseCase(yearlyTrial, unlockSongTrial, splitTrial, specialOfferSku, unsubscribeOffer)
            ),
            ReturnResultAction(screenNavigator),
            specialOfferSku,
            ResolveAction(app.promoEventsSwitcher),
            ResetResolverAction(app.promoEventsSwitcher),
            DefaultInstallSourcePolicy(installSource, specialOffers),
            PriceClickReporter(SubmitInputAction(openScreenRequestAction)),
            SingleProductPricePresenter(purchaser)
        )
    }
}
