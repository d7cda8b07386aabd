package app.di

import ads.usecase.AdvtLoadUseCase
import ads.usecase.PromoInterstitialUseCase
import ads.usecase.ShowInterstitialUseCase
import analytics.events.EventTriggerMatcher
import android.media.AudioManager
import androidx.fragment.app.FragmentActivity
import app.attribution.AppInstallSourceUseCase
import app.bass.BassMusicPlayer
import app.dailyrewards.DailyRewardUseCase
import app.dailyrewards.ProgressTasksUseCase
import app.dailyrewards.ResetTasksUseCase
import app.dailyrewards.TaskUpdatedAwardHandler
import app.dailyrewards.UpdateTasksStateUseCase
import app.di.providers.IsTutorialFinishedAction
import app.di3.LockPremiumInstrumentsAction
import app.di5.FetchInstrumentsUseCase
import app.fragments.InjectableFragment
import app.inject2.PianoScreenNavigator
import app.instrument.audio.SoundFontCache
import app.integration.LocalNotificationFactory
import app.integration.NetworkStatus
import app.ixrerio.FetchGiftsUseCase
import app.launcher.LaunchUseCase
import app.loader.NotificationScheduler
import app.loader.RetentionDateProvider
import app.loader.RetentionNotificationSchedule
import app.navigation.OpenScreenRequestAction
import app.navigation.OpenScreensUseCase
import app.navigation2.ScreenProvider
import app.notification.trigger.RetentionNotificationUseCase
import app.onboarding3.LaunchScreenUseCase
import app.onboarding3.LoadPreferencesAction
import app.onboarding3.OnBoardingResetAction
import app.onboarding3.OnBoardingStatusUseCase
import app.onboarding3.SetInterstitialSeenAction
import app.onboarding3.ShouldShowInterstitialUseCase
import app.onboarding5.ReturnPushStatus
import app.profile.LoadTaskCountUseCase
import app.providers.CommonPreferencesPremiumStateUpdater
import app.providers.HasPremium
import app.restore.RestoreState
import app.screen.data.SplashScreenData
import app.screens2.ScreenKeepAwakeController
import app.services2.SetPremiumUnlockedUseCase
import app.session.LastSeenStamper
import app.session.SuspendingLastSeenStamper
import app.settings.actions.ReadFlagEffect
import app.song.usecase.LoadSongsUseCase
import app.songselect.CanResumeSongUseCase
import app.splash.SplashPresenter
import app.state.FlagStateImpl
import com.dradario.piano.BaseActivityMembersInjector
import com.dradario.piano.GoogleActivity
import com.dradario.piano.android.CommonActivityMembersInjector
import daysbetween.DaysBetweenTimesUseCase
import daysbetween.DaysSinceTimeUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import mvp.PurchaseRestorePresenter

/**
 * The activity's component, made for each GoogleActivity by AppComponent.gameComponentBuilder().
 * Objects that live as long as the activity are made once, on first use; application-wide ones
 * come from the AppComponent. inject() fills the activity's fields through the members-injectors
 * of CommonActivity, GdxActivity and BaseActivity.
 */
class ActivityComponent private constructor(
    private val app: AppComponent,
    private val activity: FragmentActivity
) : GameComponent {

    class Builder(private val app: AppComponent) : GameComponent.Builder {
        private var activity: FragmentActivity? = null

        override fun activity(activity: FragmentActivity): Builder = apply { this.activity = activity }

        override fun build(): GameComponent = ActivityComponent(app, checkNotNull(activity) { "activity must be set" })
    }

    val screenNavigator by lazy { PianoScreenNavigator(activity, app.configStore, FAQ_FILE_URI) }
    val networkStatus by lazy { NetworkStatus(activity) }
    val openScreenRequestAction by lazy { OpenScreenRequestAction(screenNavigator) }
    val hasPremium by lazy { HasPremium(app.preferences) }
    val loadTaskCountUseCase by lazy { LoadTaskCountUseCase(app.taskRepository, app.sendAnalytics) }
    val taskUpdatedAwardHandler by lazy { TaskUpdatedAwardHandler(gameProgressResolver, loadTaskCountUseCase) }
    val gameProgressResolver by lazy { app.gameProgressResolver(activity) }
    val localNotificationFactory by lazy { LocalNotificationFactory(app.application) }
    val retentionNotificationSchedule by lazy {
        RetentionNotificationSchedule(RetentionDateProvider(), app.localNotificationScheduler)
    }

    override fun inject(activity: GoogleActivity) {
        CommonActivityMembersInjector.injectScreenNavigator(activity, screenNavigator)
        CommonActivityMembersInjector.injectRestoreMutableStateFlow(activity, MutableStateFlow(RestoreState.RESTORED))
        CommonActivityMembersInjector.injectPremiumUnlockStateChangeListener(
            activity,
            SetPremiumUnlockedUseCase(
                CommonPreferencesPremiumStateUpdater(app.preferences, hasPremium, LockPremiumInstrumentsAction(app.updateInstrumentsUseCase))
            )
        )
        CommonActivityMembersInjector.injectRewardedVideoStateHolder(activity, FlagStateImpl())
        CommonActivityMembersInjector.injectPushScreenAsync(activity, openScreenRequestAction)
        CommonActivityMembersInjector.injectKeepScreenOnActivityHandler(activity, ScreenKeepAwakeController(activity))
        CommonActivityMembersInjector.injectNewIntentDataMutableFlow(activity, app.newIntentDataFlow)
        CommonActivityMembersInjector.injectBassMusicPlayer(activity, BassMusicPlayer(activity, app.bassAudio))
        CommonActivityMembersInjector.injectBassAudio(activity, app.bassAudio)
        CommonActivityMembersInjector.injectAudioManager(activity, activity.getSystemService(AudioManager::class.java))
        CommonActivityMembersInjector.injectSendAnalytics(activity, app.sendAnalytics)
        CommonActivityMembersInjector.injectAmplitudeAnalyst(activity, app.amplitudeAnalyst)
        CommonActivityMembersInjector.injectDelayedAmplitudeAnalyst(activity, app.amplitudeAnalyst)

        BaseActivityMembersInjector.injectGameProgressResolver(activity, gameProgressResolver)
        BaseActivityMembersInjector.injectHandleStartOfUserActivityUseCase(
            activity,
            SuspendingLastSeenStamper(
                app.preferences,
                DailyRewardUseCase(
                    app.preferences,
                    app.taskRepository,
                    ProgressTasksUseCase(app.taskRepository, UpdateTasksStateUseCase(app.taskRepository, taskUpdatedAwardHandler), taskUpdatedAwardHandler),
                    DaysSinceTimeUseCase(DaysBetweenTimesUseCase()),
                    DaysBetweenTimesUseCase()
                )
            )
        )
        BaseActivityMembersInjector.injectHandleEndOfUserActivityUseCase(activity, LastSeenStamper(app.preferences))
        BaseActivityMembersInjector.injectWasTutorialSongFinishedUseCase(activity, IsTutorialFinishedAction(app.preferences))
        BaseActivityMembersInjector.injectScheduleRetentionNotificationsUseCase(
            activity,
            RetentionNotificationUseCase(
                NotificationScheduler(retentionNotificationSchedule, app.preferences, app.common1DayNotificationProvider, localNotificationFactory),
                retentionNotificationSchedule,
                localNotificationFactory
            )
        )
        BaseActivityMembersInjector.injectEventSubscribersAnalyst(activity, EventTriggerMatcher())
    }

    override fun fragmentComponentBuilder(): SoundInjector.Builder = object : SoundInjector.Builder, SoundInjector {
        private lateinit var screenProvider: ScreenProvider

        override fun module(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

        override fun build(): SoundInjector = this

        override fun inject(fragment: InjectableFragment) {
            fragment.presenter = splashPresenter(screenProvider.screen as? SplashScreenData ?: SplashScreenData(null))
        }
    }

    /** The splash: loads songs, instruments, tasks and gifts, restores purchases, then routes. */
    fun splashPresenter(screenData: SplashScreenData) = SplashPresenter(
        LoadSongsUseCase(app.songRepository),
        FetchInstrumentsUseCase(app.instrumentRepository),
        ResetTasksUseCase(app.taskRepository),
        FetchGiftsUseCase(app.ixreRioRepository),
        PurchaseRestorePresenter.Dependencies(
            app.configInitializedDeferred, app.sendAnalytics, openScreenRequestAction,
            app.consentFlow, app.timedAttributionUseCase, purchaseResolver
        ),
        screenData,
        app.instrumentSelector,
        app.appInfoModel,
        app.sendAnalytics,
        onBoardingCheckUseCase,
        ReadFlagEffect(app.preferences),
        ReturnPushStatus(returnPushHandler),
        returnPushStarter,
        ShouldShowInterstitialUseCase(loadInterstitialUseCase, hasPremium, LoadPreferencesAction(app.preferences)),
        OnBoardingResetAction(returnPushStarter, SetInterstitialSeenAction(app.preferences)),
        AdvtLoadUseCase(advtManager),
        PromoInterstitialUseCase(app.interstitialPromoGate, ShowInterstitialUseCase(advtManager)),
        LaunchScreenUseCase(OpenScreensUseCase(screenNavigator), sessionRefresher, app.gameFinishedState),
        OnBoardingStatusUseCase(openScreenRequestAction, AppInstallSourceUseCase(app.appInstallSourceRepository), app.onBoardingFeatureProvider),
        LaunchUseCase(CanResumeSongUseCase(app.preferences), giftAvailabilityUseCase, OpenScreensUseCase(screenNavigator), sessionRefresher),
        triggerScreenUseCase
    )

    private companion object {
        const val FAQ_FILE_URI = "file:///android_asset/faq.html"
    }
}
