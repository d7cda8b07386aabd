package app.di

import analytics4.PurchaseEventLogger
import analytics7.PurchaseAnalytics
import app.attribution.AppInstallSourceUseCase
import app.audio.PopToScreenUseCase
import app.di2.AppProvidesModule
import app.di2.TrialSkuProvider
import app.di5.PrepareInstrumentsUseCase
import app.di5.ResolveInstrumentsUseCase
import app.exit.retention.StarsCountCondition
import app.feature3.CommonUnlockSongRepository
import app.feature3.CommonUnsubscribeOfferRepository
import app.feature3.SpecialOfferRepository
import app.feature4.SplitScreenRepository
import app.feed.StarsCountUseCase
import app.gameflow.GameFinishedUseCase
import app.gameflow.StartGameInteractor
import app.integration.PremiumPriceFormatter
import app.integration.TrialPriceFormatter
import app.mapper2.SplitScreenTypeMapper
import app.mvp.ViewPresenterInjector
import app.navigation.ChangeScreenAction
import app.navigation.OpenScreenWithResultAction
import app.navigation.SubmitInputAction
import app.navigation2.ScreenProvider
import app.onboarding3.YearlyTrialUseCase
import app.pricereport.PriceClickReporter
import app.purchase.price.SingleProductPricePresenter
import app.purchase4.PurchasePresenter
import app.song.usecase.LoadUnlockFeaturesUseCase
import app.songselect.SetSelectedSongUseCase
import app.splitscreen.SplitScreenDependencies
import app.splitscreen.SplitSongPresenter
import app.splitscreen2.YearlyTrialFeature as SplitYearlyTrialFeature
import app.ui.premium.SplitPurchaseDialogFragment
import app.ui.premium.UnlockFragment
import app.usecase2.TaggedUseCase
import domain.actions.ResetResolverAction
import domain.actions.ResolveAction
import purchase2.PurchaseEventTracker
import purchase2.PurchaseHandler
import purchase2.PurchaseSkuUseCase
import song.lock.LockedSongWithCategoryFlow
import song.lock.LockedSongWithFeatureFlow
import subscription.trial.YearlyTrialFeature

/**
 * The split screen of a locked song (UnlockFragment, opened full screen by SplitSongUseCase): its
 * presenter shows the song, the video and premium ways to unlock it and the price of the split
 * screen's product, buys it through PurchaseHandler (UnlockKind; the billing stand-in answers
 * unpaid, so the song stays locked) and pops back to the song list on close. Made by
 * ActivityComponent.loopBuilder(); the popup variant (SplitPurchaseDialogFragment) by challengeBuilder().
 */
internal class SplitScreenComponent(
    private val app: AppComponent,
    private val activity: ActivityComponent
) : LoopInjector.Builder, LoopInjector,
    ChallengeInjector.Builder, ChallengeInjector {

    private var screenProvider: ScreenProvider? = null

    override fun module(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

    override fun build() = this

    // The split's product (UnlockKind) and the product ids of the purchase kinds, for both variants.
    private val installSource get() = AppInstallSourceUseCase(app.appInstallSourceRepository)
    private val yearlyTrial by lazy { YearlyTrialUseCase(app.onBoardingFeature, installSource) }
    private val unlockSongTrial by lazy { YearlyTrialFeature(CommonUnlockSongRepository(app.featureStore)) }
    private val splitTrial by lazy { SplitYearlyTrialFeature(SplitScreenRepository(SplitScreenTypeMapper(), app.featureStore)) }
    private val specialOfferSku by lazy { TaggedUseCase(SpecialOfferRepository(app.featureStore), TrialSkuProvider(AppProvidesModule(app.application)).get() as String) }
    private val unsubscribeOffer by lazy { CommonUnsubscribeOfferRepository(app.featureStore) }
    private fun purchaseHandler() = PurchaseHandler(activity.purchaser, PURCHASE_NAME, yearlyTrial, unlockSongTrial, splitTrial, specialOfferSku, unsubscribeOffer)
    private fun purchaseEventTracker() = PurchaseEventTracker(
        PurchaseEventLogger(app.purchaseAnalyst, PurchaseAnalytics()),
        PurchaseSkuUseCase(yearlyTrial, unlockSongTrial, splitTrial, specialOfferSku, unsubscribeOffer)
    )

    override fun inject(fragment: UnlockFragment) {
        val dependencies = SplitScreenDependencies(
            activity.rewardedVideoDependencies,
            PriceClickReporter(SubmitInputAction(activity.openScreenRequestAction)),
            SingleProductPricePresenter(activity.purchaser),
            LoadUnlockFeaturesUseCase(CommonUnlockSongRepository(app.featureStore)),
            purchaseHandler(),
            ResolveAction(app.promoEventsSwitcher),
            ResetResolverAction(app.promoEventsSwitcher),
            activity.unlockSongUseCase,
            app.sendAnalytics,
            purchaseEventTracker(),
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

    /**
     * The split popup of a locked song (SplitPurchaseDialogFragment, opened by SplitSongUseCase when
     * the split feature's type is popup): the song's cover, its video unlock (the rewarded unlock
     * screen) and the premium price; a bought or unlocked song goes on to its game from the result
     * (GameFinishedUseCase) or to its start from the song list; close pops back to the song list.
     */
    override fun inject(fragment: SplitPurchaseDialogFragment) {
        val setSelectedSong = SetSelectedSongUseCase(app.preferences)
        fragment.presenter = PurchasePresenter(
            checkNotNull(screenProvider).screen as LockedSongWithCategoryFlow,
            PopToScreenUseCase(OpenScreenWithResultAction(activity.screenNavigator)),
            StartGameInteractor(setSelectedSong, activity.openScreenRequestAction, app.gameFinishedState),
            GameFinishedUseCase(
                setSelectedSong,
                app.gameFinishedState,
                ResolveInstrumentsUseCase(PrepareInstrumentsUseCase(app.instrumentRepository), StarsCountCondition(StarsCountUseCase(app.starsPreferences))),
                ChangeScreenAction(activity.screenNavigator)
            ),
            purchaseHandler(),
            ResolveAction(app.promoEventsSwitcher),
            ResetResolverAction(app.promoEventsSwitcher),
            splitTrial,
            SubmitInputAction(activity.openScreenRequestAction),
            app.sendAnalytics,
            purchaseEventTracker(),
            activity.openScreenRequestAction,
            activity.purchaseResolver,
            PremiumPriceFormatter(app.application),
            SingleProductPricePresenter(activity.purchaser)
        )
    }

    private companion object {
        const val PURCHASE_NAME = "split_screen"
    }
}
