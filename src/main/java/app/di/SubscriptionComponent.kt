package app.di

import analytics4.PurchaseEventLogger
import analytics7.PurchaseAnalytics
import app.billing4.PurchaseEventTracker
import app.billing4.SkuDetailsResolver
import app.integration.PriceTextProvider
import app.mvp.ViewPresenterInjector
import app.navigation.ReturnResultAction
import app.navigation.SubmitInputAction
import app.navigation2.ScreenProvider
import app.pricereport.PriceClickReporter
import app.purchase.price.ProductPricePresenter
import app.screen.data.SubscriptionScreenData
import app.subscription.ui.SubscriptionFragment
import domain.actions.ResetResolverAction
import domain.actions.ResolveAction
import handlers.HandlerBatch
import subscription.SubscriptionPresenter2
import subscription.TrialVariant

/**
 * The subscription paywall (SubscriptionFragment): its presenter shows the price of the config's
 * trial subscription (the inapps of the promo config) from the activity's store, buys it through
 * PurchaseResolver (the billing stand-in answers unpaid, so the screen stays) and returns a
 * SubscriptionScreenResult on close. Made by ActivityComponent.subscriptionComponentBuilder().
 */
internal class SubscriptionComponent(
    private val app: AppComponent,
    private val activity: ActivityComponent
) : SpeedInjector.Builder, SpeedInjector {

    private var screenProvider: ScreenProvider? = null

    override fun module(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

    override fun build(): SpeedInjector = this

    override fun inject(fragment: SubscriptionFragment) {
        val lightningOfferProductId = activity.lightningOfferProductId
        val subscriptionId = activity.subscriptionProductId
        val trialProductId = activity.trialProductId
        val buyProductId = activity.buyProductId
        ViewPresenterInjector.injectPresenter(
            fragment,
            SubscriptionPresenter2(
                activity.purchaseResolver,
                checkNotNull(screenProvider).screen as SubscriptionScreenData,
                PriceTextProvider(app.application),
                PurchaseEventTracker(
                    PurchaseEventLogger(app.purchaseAnalyst, PurchaseAnalytics()),
                    SkuDetailsResolver(lightningOfferProductId, subscriptionId, trialProductId, buyProductId)
                ),
                ResolveAction(app.promoEventsSwitcher),
                ResetResolverAction(app.promoEventsSwitcher),
                // The custom promos' handlers that a promo-opened paywall closes.
                HandlerBatch(activity.promoHandlers),
                ReturnResultAction(activity.screenNavigator),
                trialProductId,
                PriceClickReporter(SubmitInputAction(activity.openScreenRequestAction)),
                ProductPricePresenter(TrialVariant.Source, SubscriptionPresenter2::class, activity.purchaser)
            )
        )
    }
}
