package app.di

import analytics4.PurchaseEventLogger
import analytics7.PurchaseAnalytics
import app.analytics.purchase.PurchaseAnalytics as PurchaseAnalyst
import app.attribution.AppInstallSourceUseCase
import app.audio.PopToScreenUseCase
import app.di2.AppProvidesModule
import app.di2.TrialSkuProvider
import app.feature3.CommonUnlockSongRepository
import app.feature3.CommonUnsubscribeOfferRepository
import app.feature3.SpecialOfferRepository
import app.feature4.SplitScreenRepository
import app.gameflow.StartGameInteractor
import app.integration.TrialPriceFormatter
import app.mapper2.SplitScreenTypeMapper
import app.mvp.ViewPresenterInjector
import app.navigation.OpenScreenWithResultAction
import app.navigation.SubmitInputAction
import app.navigation2.ScreenProvider
import app.onboarding3.YearlyTrialUseCase
import app.pricereport.PriceClickReporter
import app.purchase.price.SingleProductPricePresenter
import app.song.usecase.LoadUnlockFeaturesUseCase
import app.songselect.SetSelectedSongUseCase
import app.splitscreen.SplitScreenDependencies
import app.splitscreen.SplitSongPresenter
import app.splitscreen2.YearlyTrialFeature as SplitYearlyTrialFeature
import app.ui.premium.UnlockFragment
import app.usecase2.TaggedUseCase
import domain.actions.ResetResolverAction
import domain.actions.ResolveAction
import purchase2.PurchaseEventTracker
import purchase2.PurchaseHandler
import purchase2.PurchaseSkuUseCase
import song.lock.LockedSongWithFeatureFlow
import subscription.trial.YearlyTrialFeature

/**
 * The split screen of a locked song (UnlockFragment, opened full screen by SplitSongUseCase): its
 * presenter shows the song, the video and premium ways to unlock it and the price of the split
 * screen's product, buys it through PurchaseHandler (UnlockKind; the billing stand-in answers
 * unpaid, so the song stays locked) and pops back to the song list on close. Made by
 * ActivityComponent.loopBuilder().
 */
internal class SplitScreenComponent(
    private val app: AppComponent,
    private val activity: ActivityComponent
) : LoopInjector.Builder, LoopInjector {

    private var screenProvider: ScreenProvider? = null

    override fun module(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

    override fun build(): LoopInjector = this

    override fun inject(fragment: UnlockFragment) {
        val installSource = AppInstallSourceUseCase(app.appInstallSourceRepository)
        val yearlyTrial = YearlyTrialUseCase(app.onBoardingFeature, installSource)
        val unlockSongTrial = YearlyTrialFeature(CommonUnlockSongRepository(app.featureStore))
        val splitTrial = SplitYearlyTrialFeature(SplitScreenRepository(SplitScreenTypeMapper(), app.featureStore))
        val specialOfferSku = TaggedUseCase(SpecialOfferRepository(app.featureStore), TrialSkuProvider(AppProvidesModule(app.application)).get() as String)
        val unsubscribeOffer = CommonUnsubscribeOfferRepository(app.featureStore)
        val dependencies = SplitScreenDependencies(
            activity.rewardedVideoDependencies,
            PriceClickReporter(SubmitInputAction(activity.openScreenRequestAction)),
            SingleProductPricePresenter(activity.purchaser),
            LoadUnlockFeaturesUseCase(CommonUnlockSongRepository(app.featureStore)),
            PurchaseHandler(activity.purchaser, PURCHASE_NAME, yearlyTrial, unlockSongTrial, splitTrial, specialOfferSku, unsubscribeOffer),
            ResolveAction(app.promoEventsSwitcher),
            ResetResolverAction(app.promoEventsSwitcher),
            activity.unlockSongUseCase,
            app.sendAnalytics,
            PurchaseEventTracker(
                PurchaseEventLogger(PurchaseAnalyst(app.application, app.analyst), PurchaseAnalytics()),
                PurchaseSkuUseCase(yearlyTrial, unlockSongTrial, splitTrial, specialOfferSku, unsubscribeOffer)
            ),
            splitTrial,
            TrialPriceFormatter(app.application)
        )
        ViewPresenterInjector.injectPresenter(
            fragment,
            SplitSongPresenter(
                checkNotNull(screenProvider).screen as LockedSongWithFeatureFlow,
                PopToScreenUseCase(OpenScreenWithResultAction(activity.screenNavigator)),
                StartGameInteractor(SetSelectedSongUseCase(app.preferences), activity.openScreenRequestAction, app.gameFinishedState),
                dependencies
            )
        )
    }

    private companion object {
        const val PURCHASE_NAME = "split_screen"
    }
}
