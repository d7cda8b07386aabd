package app.di

import ads.usecase.AdvtLoadUseCase
import ads.usecase.PromoInterstitialUseCase
import ads.usecase.ShowInterstitialUseCase
import app.integration.InterstitialPromoGate
import app.lessons.GameFailPresenter
import app.library.HapticFeedbackUseCase
import app.navigation.ReturnResultAction
import app.navigation2.ScreenProvider
import app.platform.VibrationController
import app.screen.data.GameFailScreenData
import app.ui.timer.AdsTimerFragment
import app.ui.timer.SpinnerChoiceFragment
import game.fail.FailOverlay

/**
 * The game-fail screens, opened when the last life is lost: the spinner countdown
 * (SpinnerChoiceFragment, FailOverlay) and the ads timer (AdsTimerFragment, GameFailPresenter).
 * Both continue by a rewarded video (premium users at once) or give up, and return a
 * GameFailScreenResult to the game screen. Made by ActivityComponent.getScaleBuilder() and
 * getNoteBuilder().
 */
internal class GameFailComponent(
    private val app: AppComponent,
    private val activity: ActivityComponent
) : ScaleInjector.Builder, ScaleInjector, NoteInjector.Builder, NoteInjector {

    private var screenProvider: ScreenProvider? = null

    override fun module(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

    override fun build() = this

    private val screenData get() = screenProvider?.screen as GameFailScreenData

    private val haptic get() = HapticFeedbackUseCase(VibrationController(app.application))

    override fun inject(fragment: SpinnerChoiceFragment) {
        fragment.presenter = FailOverlay(
            screenData, app.hasPremium, ReturnResultAction(activity.screenNavigator), haptic, app.sendAnalytics,
            activity.rewardedVideoDependencies
        )
    }

    override fun inject(fragment: AdsTimerFragment) {
        fragment.presenter = GameFailPresenter(
            screenData, app.hasPremium, ReturnResultAction(activity.screenNavigator), haptic, app.sendAnalytics,
            activity.rewardedVideoDependencies,
            AdvtLoadUseCase(activity.advtManager),
            PromoInterstitialUseCase(InterstitialPromoGate(app.promoController), ShowInterstitialUseCase(activity.advtManager))
        )
    }
}
