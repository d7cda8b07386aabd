package app.di

import app.feed.StarsCountUseCase
import app.gifts.GiftsPresenter
import app.ixrerio.IxreRioListUseCase
import app.ixrerio.IxreRioUseCase
import app.library.HapticFeedbackUseCase
import app.mvp.ViewPresenterInjector
import app.navigation.OpenScreenRequest
import app.navigation.ReturnResultAction
import app.navigation2.ScreenProvider
import app.notification.trigger.Change1DayNotificationAction
import app.platform.VibrationController
import app.screen.data.IxreRioScreenData
import app.stars2.StarsPresenter
import ixrerio.IxreRioFragment

/**
 * The daily gift screen (IxreRioFragment): its presenter shows the gifts of the gift store,
 * claims the active gift (stars, a song or an instrument; then the next gift is activated and the
 * day-one notification re-targeted) and shows the stars count.
 */
internal class IxreRioComponent(
    private val app: AppComponent,
    private val activityComponent: ActivityComponent
) : KeyboardInjector.Builder, KeyboardInjector {
    private var screenProvider: ScreenProvider? = null

    override fun module(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

    override fun build(): KeyboardInjector = this

    override fun inject(fragment: IxreRioFragment) {
        ViewPresenterInjector.injectPresenter(fragment, giftsPresenter(checkNotNull(screenProvider).screen as IxreRioScreenData))
    }

    private fun giftsPresenter(screenData: IxreRioScreenData) = with(activityComponent) {
        GiftsPresenter(
            screenData,
            OpenScreenRequest(screenNavigator),
            IxreRioListUseCase(app.ixreRioRepository),
            IxreRioUseCase(
                app.ixreRioRepository,
                jalviTorUseCase(),
                Change1DayNotificationAction(app.dayNotificationUseCase())
            ),
            StarsPresenter(StarsCountUseCase(app.starsPreferences), HapticFeedbackUseCase(VibrationController(app.application))),
            app.sendAnalytics,
            gameProgressResolver,
            ReturnResultAction(screenNavigator)
        )
    }
}
