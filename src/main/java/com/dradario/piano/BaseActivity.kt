/*
 * Base activity that ties injected use cases into the GdxActivity lifecycle. On create it applies
 * the app theme and starts scheduling retention notifications. On start and stop it stamps the
 * start and end of user activity, and on resume it signs in silently once the tutorial is
 * finished. A notification id arrives as an Int extra: it feeds the splash screen data, and on a
 * new intent it triggers a redirect. Content sync fetches the instruments feature and starts the
 * task and daily-gift syncs, each scoped to this activity.
 */
package com.dradario.piano

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.analytics.event.ListenerRegistry
import app.di.MainActivityComponent
import app.di.providers.IsTutorialFinishedAction
import app.di5.SyncInstrumentsUseCase
import app.ixrerio.GiftStatusUseCase
import app.dailyrewards.DailyMissionSyncUseCase
import app.flow.pipeline.peekSuccess
import app.flow.pipeline.peekSuccessSuspending
import app.flowutil.orFalse
import app.notification.trigger.RetentionNotificationUseCase
import app.notification.trigger.TriggerScreenUseCase
import app.progress.ActivityResultListener
import app.screen.data.SplashScreenData
import app.session.LastSeenStamper
import app.session.SuspendingLastSeenStamper
import analytics.events.EventTriggerMatcher
import com.badlogic.gdx.backends.android.GdxActivity
import com.dradario.data.feature.InstrumentsFeature
import domain.contracts.Initializable
import javax.inject.Inject
import kotlinx.coroutines.launch

abstract class BaseActivity<ActivitySubComponentT : MainActivityComponent> : GdxActivity<MainActivityComponent>() {

    @Inject
    protected lateinit var synchronizeInstruments: SyncInstrumentsUseCase

    @Inject
    protected lateinit var synchronizeTasks: DailyMissionSyncUseCase

    @Inject
    protected lateinit var synchronizeDailyGifts: GiftStatusUseCase

    @Inject
    protected lateinit var gameProgressResolver: ActivityResultListener

    @Inject
    protected lateinit var handleStartOfUserActivityUseCase: SuspendingLastSeenStamper

    @Inject
    protected lateinit var handleEndOfUserActivityUseCase: LastSeenStamper

    @Inject
    protected lateinit var wasTutorialSongFinishedUseCase: IsTutorialFinishedAction

    @Inject
    protected lateinit var scheduleAllRetentionNotificationsIfNeeded: RetentionNotificationUseCase

    @Inject
    protected lateinit var eventSubscribersAnalyst: EventTriggerMatcher

    @Inject
    protected lateinit var eventSubscribers: List<@JvmSuppressWildcards ListenerRegistry>

    @Inject
    protected lateinit var handleNotificationRedirect: TriggerScreenUseCase

    override val activityLayoutResId: Int
        get() = R.layout.activity_main

    override fun onDependenciesInjected() {
        super.onDependenciesInjected()
        // This has to run after injection, because the matcher and the listener registries are
        // lateinit fields that injection fills.
        eventSubscribersAnalyst.setTriggers(eventSubscribers)
    }

    /**
     * Appends the progress resolver so it follows the default handler lifecycle along with the
     * superclass handlers.
     */
    override fun obtainHandlersWithDefaultLifecycle(): Array<Initializable> =
        super.obtainHandlersWithDefaultLifecycle() + gameProgressResolver

    override fun obtainSplashScreenData(): SplashScreenData = SplashScreenData(
        localNotificationIdValue = readNotificationId(intent)
    )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is forwarded after super is called, whatever the request code.
        gameProgressResolver.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme must come before the views are created, so it is called before super.onCreate.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        scheduleAllRetentionNotificationsIfNeeded
            .inScope(serialScope = this)
            .start()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Runs in this activity's coroutine scope; an intent without an Int id triggers nothing.
        launch {
            val notificationId = readNotificationId(intent)

            if (notificationId != null) {
                handleNotificationRedirect.runDayTrigger(notificationId)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sign-in is attempted on each resume only when the tutorial check succeeds with true; a
        // failure or false does nothing.
        wasTutorialSongFinishedUseCase
            .execute()
            .peekSuccess { isTutorialFinishedAgain ->
                if (isTutorialFinishedAgain) {
                    gameProgressResolver.signInSilently()
                }
            }
    }

    override fun onStart() {
        super.onStart()

        handleStartOfUserActivityUseCase
            .inScope(serialScope = this)
            .start()
    }

    override fun onStop() {
        // The end stamp runs directly, before super.onStop. The start stamp is different: it is
        // launched in this activity's scope.
        handleEndOfUserActivityUseCase.execute()
        super.onStop()
    }

    override fun syncContentAsync() {
        super.syncContentAsync()

        // The instruments sync runs only if the feature lookup succeeds, and it uses that
        // feature's segment.
        launch {
            featureStore
                .getFeature(InstrumentsFeature::class)
                .peekSuccessSuspending(function = { feature ->
                    synchronizeInstruments.run(feature.segment)
                })
        }

        synchronizeTasks
            .inScope(serialScope = this)
            .start()

        synchronizeDailyGifts
            .inScope(serialScope = this)
            .start()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Each key press first moves focus to the game view, if that view exists, and then goes to
        // normal handling.
        findViewById<View>(com.dradario.piano.games.music.keyboard.R.id.gameView)?.requestFocus()
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawerLayout)
        // orFalse turns a missing drawer into false, so back falls through to the default
        // handling.
        if (drawer?.isDrawerOpen(GravityCompat.END).orFalse()) {
            drawer?.closeDrawer(GravityCompat.END)
        } else {
            super.onBackPressed()
        }
    }

    private fun readNotificationId(intent: Intent): Int? {
        // No extras, or a value that is not an Int under this key, gives null.
        val notificationId = when (val value = intent.extras?.get("INTENT_EXTRA_NOTIFICATION_ID_KEY")) {
            is Int -> value
            else -> null
        }
        return notificationId
    }
}
