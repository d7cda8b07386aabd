package app.di

import analytics4.PurchaseEventLogger
import analytics7.PurchaseAnalytics
import app.billing4.PurchaseEventTracker
import app.billing4.SkuDetailsResolver
import app.mvp.ViewPresenterInjector
import app.navigation.ReturnResultAction
import app.navigation2.ScreenProvider
import app.screen.data.LightningOfferScreenData
import app.timeline.TimelinePresenter
import domain.actions.ResetResolverAction
import domain.actions.ResolveAction
import handlers.HandlerBatch
import offer.lightning.OfferTimeLeftUseCase
import ui.offer.LightningOfferFragment

/**
 * The lightning offer screen (LightningOfferFragment): its presenter counts down the offer's time
 * left (the end time in the preferences), buys the lightning offer's product through
 * PurchaseResolver (the billing stand-in answers unpaid, so the screen stays) and returns an
 * ExitResult on close. Made by ActivityComponent.lightningOfferSubComponent().
 */
internal class LightningOfferComponent(
    private val app: AppComponent,
    private val activity: ActivityComponent
) : ShopInjector.Builder, ShopInjector {

    private var screenProvider: ScreenProvider? = null

    override fun module(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

    override fun build(): ShopInjector = this

    override fun inject(fragment: LightningOfferFragment) {
        val screenData = checkNotNull(screenProvider).screen as LightningOfferScreenData
        ViewPresenterInjector.injectPresenter(
            fragment,
            TimelinePresenter(
                activity.purchaseResolver,
                OfferTimeLeftUseCase(app.preferences),
                PurchaseEventTracker(
                    PurchaseEventLogger(app.purchaseAnalyst, PurchaseAnalytics()),
                    SkuDetailsResolver(activity.lightningOfferProductId, activity.subscriptionProductId, activity.trialProductId, activity.buyProductId)
                ),
                ResolveAction(app.promoEventsSwitcher),
                ResetResolverAction(app.promoEventsSwitcher),
                screenData.purchaseSource,
                // The custom promos' handlers that a promo-opened offer closes.
                HandlerBatch(activity.promoHandlers),
                ReturnResultAction(activity.screenNavigator)
            )
        )
    }
}
