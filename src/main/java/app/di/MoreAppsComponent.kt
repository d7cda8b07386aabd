package app.di

import app.attribution.AppInstallSourceUseCase
import app.di2.AppProvidesModule
import app.di2.TrialSkuProvider
import app.feature3.CommonUnlockSongRepository
import app.feature3.CommonUnsubscribeOfferRepository
import app.feature3.MoreAppsVersionStore
import app.feature3.SpecialOfferRepository
import app.feature4.SplitScreenRepository
import app.mapper2.SplitScreenTypeMapper
import app.moreapps.presenter.MoreAppsPresenter
import app.mvp.MoreAppsFragment
import app.mvp.PromoScreenInjector
import app.mvp2.BackPressHandler
import app.navigation.ReturnResultAction
import app.navigation.ReturnResultUseCase
import app.navigation2.ScreenProvider
import app.onboarding3.YearlyTrialUseCase
import app.screen.data3.CommonMoreAppsScreenData
import app.splitscreen2.YearlyTrialFeature as SplitYearlyTrialFeature
import app.usecase2.TaggedUseCase
import purchase2.PurchaseHandler
import subscription.trial.YearlyTrialFeature

/**
 * The app's more-apps screen (app.mvp.MoreAppsFragment): its fields (the analyst, the cross-promo
 * navigator and the feature store with the "moreapps" feature the cards come from) and its
 * presenter, which reports the screen with the feature's version, returns on close and buys an app
 * sold in-app through PurchaseHandler (MoreAppsKind). Made by ActivityComponent.moreAppsBuilder().
 */
internal class MoreAppsComponent(
    private val app: AppComponent,
    private val activity: ActivityComponent
) : MoreAppsInjector.Builder, MoreAppsInjector {

    private var screenProvider: ScreenProvider? = null

    override fun module(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

    override fun build(): MoreAppsInjector = this

    override fun inject(fragment: MoreAppsFragment) {
        PromoScreenInjector.injectPromoService(fragment, app.analyst)
        PromoScreenInjector.injectLanviTecManager(fragment, app.lanviTec)
        PromoScreenInjector.injectPromoTracker(fragment, app.featureStore)
        fragment.presenter = MoreAppsPresenter(
            checkNotNull(screenProvider).screen as CommonMoreAppsScreenData,
            BackPressHandler(ReturnResultAction(activity.screenNavigator)),
            purchaseHandler(),
            ReturnResultUseCase(activity.screenNavigator),
            MoreAppsVersionStore(app.featureStore),
            app.sendAnalytics
        )
    }

    /** The store's purchase with the product lookups of every kind; an app sold in-app names its own sku. */
    private fun purchaseHandler(): PurchaseHandler {
        val installSource = AppInstallSourceUseCase(app.appInstallSourceRepository)
        return PurchaseHandler(
            activity.purchaser, PURCHASE_NAME, YearlyTrialUseCase(app.onBoardingFeature, installSource),
            YearlyTrialFeature(CommonUnlockSongRepository(app.featureStore)),
            SplitYearlyTrialFeature(SplitScreenRepository(SplitScreenTypeMapper(), app.featureStore)),
            TaggedUseCase(SpecialOfferRepository(app.featureStore), TrialSkuProvider(AppProvidesModule(app.application)).get() as String),
            CommonUnsubscribeOfferRepository(app.featureStore)
        )
    }

    private companion object {
        const val PURCHASE_NAME = "more_apps"
    }
}
