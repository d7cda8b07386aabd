package com.dradario

import android.app.Activity
import app.analytics.usecase.SendAnalyticsUseCase
import app.analytics3.AppUpdateEvent
import app.daily.DailyMissionResetManager
import app.di.AppInjector
import app.preferences2.MigrateAllStarsCountIfNeeded
import usecase.invoke
import app.settings3.UserPreferences
import com.dradario.piano.android.ActivityLifecycleAdapter
import com.dradario.piano.android.CommonApplication
import com.dradario.piano.games.music.keyboard.R
import javax.inject.Inject

/**
 * Lateinit fields below are filled by injection; reading one before that throws
 * UninitializedPropertyAccessException.
 */
abstract class BaseApplication<C : AppInjector> : CommonApplication<AppInjector>() {
    override fun startFirebasePrediction() {
        super.startFirebasePrediction()
        // The version of the last launch is read from storedAppVersion before the current one overwrites it.
        val userVersionName = preferences.storedAppVersion
        // The current version is always written to storedAppVersion, while userName keeps only a differing
        // previous version.
        val currentVersionName =
            "2.21.1".also { preferences.setStoredAppVersion(it) }
        // Remember the previous version and report the update when the stored version differs
        if (userVersionName != null && userVersionName != currentVersionName) {
            preferences.userName = userVersionName
            sendAnalytics(AppUpdateEvent(userVersionName, currentVersionName))
        } else {
            // Cleared when nothing was stored or the stored version equals the current one, so no
            // update event is sent.
            preferences.userName = null
        }
        // The callbacks call reset() on every activity start, not once per process.
        registerActivityLifecycleCallbacks(DailyResetCallbacks(dailyMissionResetManager))
        preferences.isMusicEnabled = false
        migrateAllStarsCountIfNeeded.invoke(this).start()
    }

    override val appNameResId: Int
        get() = R.string.one_singal_app_id

    @Inject
    protected lateinit var preferences: UserPreferences

    @Inject
    protected lateinit var sendAnalytics: SendAnalyticsUseCase

    @Inject
    protected lateinit var migrateAllStarsCountIfNeeded: MigrateAllStarsCountIfNeeded

    @Inject
    protected lateinit var dailyMissionResetManager: DailyMissionResetManager

    /**
     * Holds the manager directly, so the callbacks keep working without reading the injected field
     * again.
     */
    private class DailyResetCallbacks(private val resetManager: DailyMissionResetManager) :
        ActivityLifecycleAdapter() {
        override fun onActivityStarted(activity: Activity) {
            resetManager.reset()
        }
    }
}
