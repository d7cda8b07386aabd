package app.di

import app.feed.IncreaseStarsHolderUseCase
import app.library.HapticFeedbackUseCase
import app.mvp.ViewPresenterInjector
import app.mysterybox.MysteryBoxPresenter
import app.navigation.ReturnResultAction
import app.navigation.ReturnResultUseCase
import app.navigation.SubmitInputAction
import app.navigation2.ScreenProvider
import app.overlay.presenter.EltaRaPresenter
import app.platform.VibrationController
import app.pricereport.PriceClickReporter
import app.purchase.RandomLevelsToPlayUseCase
import app.purchase.price.ProductPricePresenter
import app.screen.data.MysteryBoxScreenData
import app.screen.data.PauseScreenData
import app.screen.data.SaveProgressScreenData
import app.screens.PurchaseDialogFragment2
import app.settings.SaveProgressPresenter
import app.sound.usecase.PlayAssetSoundUseCase
import app.ui.overlay.OverlayFragment
import app.usecase.SkuListUseCase
import audio.assets.MysteryBoxSoundRepository
import domain.actions.ResetResolverAction
import domain.actions.ResolveAction
import pausescreen.PauseScreenPresenter
import piano.ui.pause.PauseFragment
import rewards.ui.RewardFragment
import subscription.TrialVariant

/**
 * The screens the game and the tutorial open over themselves besides fail, pause and result: the
 * skip-level offer (OverlayFragment), the tutorial's pause (PauseFragment), the mystery box
 * (RewardFragment) and the save-progress offer (PurchaseDialogFragment2). Made by ActivityComponent for each screen; every screen gets
 * its own instance, so the screen data handed to module()/fragment() is that screen's.
 */
internal class OverlayScreensComponent(
    private val app: AppComponent,
    private val activity: ActivityComponent
) : BannerInjector.Builder, BannerInjector,
    ProfileStatsInjector.Builder, ProfileStatsInjector,
    ChartInjector.Builder, ChartInjector,
    TrackInjector.Builder, TrackInjector {

    private var screenProvider: ScreenProvider? = null

    override fun fragment(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

    override fun module(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

    override fun build() = this

    /** The skip-level offer: a rewarded video at the skip-level placement; the game opens it with no screen data. */
    override fun inject(fragment: OverlayFragment) {
        fragment.presenter = EltaRaPresenter(
            ResolveAction(app.promoEventsSwitcher), ResetResolverAction(app.promoEventsSwitcher),
            ReturnResultAction(activity.screenNavigator), activity.rewardedVideoDependencies
        )
    }

    /** The tutorial's pause: shows the paused song, resume and back return a ResumeResult to the tutorial. */
    override fun inject(fragment: PauseFragment) {
        fragment.presenter = PauseScreenPresenter(
            checkNotNull(screenProvider).screen as PauseScreenData, ReturnResultUseCase(activity.screenNavigator)
        )
    }

    /**
     * The mystery box: a random star gift that opens for a rewarded video (at once for premium),
     * then returns a PauseResult to the screen below.
     */
    override fun inject(fragment: RewardFragment) {
        ViewPresenterInjector.injectPresenter(fragment, MysteryBoxPresenter(
            checkNotNull(screenProvider).screen as MysteryBoxScreenData,
            RandomLevelsToPlayUseCase(activity.jalviTorUseCase()),
            IncreaseStarsHolderUseCase(app.starsPreferences),
            ReturnResultAction(activity.screenNavigator),
            HapticFeedbackUseCase(VibrationController(app.application)),
            ResolveAction(app.promoEventsSwitcher),
            ResetResolverAction(app.promoEventsSwitcher),
            app.sendAnalytics,
            app.hasPremium,
            SkuListUseCase(PlayAssetSoundUseCase(app.soundEffectPlayer), MysteryBoxSoundRepository(app.assetPathConfig)),
            activity.rewardedVideoDependencies
        ))
    }

    /** The save-progress offer the complete screen opens: buys the subscription or gives the progress up. */
    override fun inject(fragment: PurchaseDialogFragment2) {
        fragment.presenter = SaveProgressPresenter(
            checkNotNull(screenProvider).screen as SaveProgressScreenData,
            activity.purchaseResolver,
            app.sendAnalytics,
            ResolveAction(app.promoEventsSwitcher),
            ResetResolverAction(app.promoEventsSwitcher),
            ReturnResultAction(activity.screenNavigator),
            activity.trialProductId,
            PriceClickReporter(SubmitInputAction(activity.openScreenRequestAction)),
            ProductPricePresenter(TrialVariant.Source, SaveProgressPresenter::class, activity.purchaser)
        )
    }
}
