package app.di

import app.consent3.AppResolver
import app.feature4.FirstDayNotificationRepository
import app.feed.StarsCountUseCase
import app.gifts.GiftsPresenter
import app.integration.LocalNotificationFactory
import app.ixrerio.IxreRioListUseCase
import app.ixrerio.IxreRioUseCase
import app.library.HapticFeedbackUseCase
import app.loader.RetentionDateProvider
import app.loader.RetentionNotificationReschedule
import app.mapper2.TriggerNotificationTypeMapper
import app.mvp.ViewPresenterInjector
import app.navigation.OpenScreenRequest
import app.navigation.ReturnResultAction
import app.navigation2.ScreenProvider
import app.notification.trigger.Change1DayNotificationAction
import app.notification.trigger.DayNotificationUseCase
import app.notification.trigger.InstrumentTriggerUseCase
import app.notification.trigger.IxreRioTriggerUseCase
import app.platform.VibrationController
import app.screen.data.IxreRioScreenData
import app.stars2.StarsPresenter
import daysbetween.DaysBetweenTimesUseCase
import daysbetween.DaysSinceInstallUseCase
import daysbetween.DaysSinceTimeUseCase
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
                Change1DayNotificationAction(dayNotificationUseCase())
            ),
            StarsPresenter(StarsCountUseCase(app.starsPreferences), HapticFeedbackUseCase(VibrationController(app.application))),
            app.sendAnalytics,
            gameProgressResolver,
            ReturnResultAction(screenNavigator)
        )
    }

    /** On the first day after install, points the day-one notification at the trigger the config names. */
    private fun dayNotificationUseCase() = DayNotificationUseCase(
        DaysSinceInstallUseCase(AppResolver(app.application), DaysSinceTimeUseCase(DaysBetweenTimesUseCase())),
        FirstDayNotificationRepository(app.featureStore, app.localNotificationFactory, TriggerNotificationTypeMapper()),
        InstrumentTriggerUseCase(app.instrumentRepository, StarsCountUseCase(app.starsPreferences), app.localNotificationFactory),
        IxreRioTriggerUseCase(app.ixreRioRepository, app.localNotificationFactory),
        RetentionNotificationReschedule(RetentionDateProvider(), app.localNotificationScheduler),
        app.localNotificationScheduler
    )
}
