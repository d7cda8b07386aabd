package app.di

import android.media.AudioManager
import androidx.fragment.app.FragmentActivity
import analytics.events.EventTriggerMatcher
import app.bass.BassMusicPlayer
import app.dailyrewards.DailyRewardUseCase
import app.dailyrewards.ProgressTasksUseCase
import app.dailyrewards.TaskUpdatedAwardHandler
import app.dailyrewards.UpdateTasksStateUseCase
import app.di.providers.IsTutorialFinishedAction
import app.di3.LockPremiumInstrumentsAction
import app.instrument.audio.SoundFontCache
import app.integration.LocalNotificationFactory
import app.integration.NetworkStatus
import app.loader.NotificationScheduler
import app.loader.RetentionDateProvider
import app.loader.RetentionNotificationSchedule
import app.navigation.OpenScreenRequestAction
import app.notification.trigger.RetentionNotificationUseCase
import app.profile.LoadTaskCountUseCase
import app.providers.CommonPreferencesPremiumStateUpdater
import app.providers.HasPremium
import app.screens2.ScreenKeepAwakeController
import app.services2.SetPremiumUnlockedUseCase
import app.session.LastSeenStamper
import app.session.SuspendingLastSeenStamper
import app.state.FlagStateImpl
import com.dradario.piano.BaseActivityMembersInjector
import com.dradario.piano.GoogleActivity
import com.dradario.piano.android.CommonActivityMembersInjector
import daysbetween.DaysBetweenTimesUseCase
import daysbetween.DaysSinceTimeUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import app.inject2.PianoScreenNavigator
import app.restore.RestoreState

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

    private companion object {
        const val FAQ_FILE_URI = "file:///android_asset/faq.html"
    }
}
