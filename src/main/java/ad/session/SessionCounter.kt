package ad.session

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import kotlin.reflect.KProperty

/**
 * The class for tracking the session number and impressions of full screen ads
 *
 * @param context The context that is used to access the shared preferences
 */
class SessionCounter(context: Context) : SessionCounting {

    /**
     * All three counters share this private preferences file, so values survive process restarts;
     * before the first write each reads as its default of 0.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_KEY, Context.MODE_PRIVATE)
    private val sessionNumberStore =
        PrefsIntDelegate(preferences, KEY_SESSION_NUMBER, DEFAULT_VALUE_SESSION_NUMBER)
    private val interstitialCountStore = PrefsIntDelegate(
        preferences,
        KEY_INTERSTITIAL_IMPRESSIONS_COUNT,
        DEFAULT_VALUE_INTERSTITIAL_IMPRESSIONS_COUNT
    )
    private val fullScreenCountStore = PrefsIntDelegate(
        preferences,
        KEY_FULL_SCREEN_AD_IMPRESSIONS_COUNT,
        DEFAULT_VALUE_FULL_SCREEN_AD_IMPRESSIONS_COUNT
    )

    /**
     * The general number of sessions (game runs)
     */
    override var sessionNumber: Int by sessionNumberStore

    /**
     * The number of static (interstitial) ads shown in this current session
     */
    override var interstitialImpressionsCountInSession: Int by interstitialCountStore

    /**
     * The number of full screen ads shown
     */
    override var fullScreenAdImpressionsCount: Int by fullScreenCountStore

    /**
     * Property delegate mapping one counter to one int key. Every read goes to preferences;
     * nothing is cached, so all instances see the same value.
     */
    private class PrefsIntDelegate(
        private val preferences: SharedPreferences,
        private val key: String,
        private val defaultValue: Int
    ) {

        operator fun getValue(thisRef: Any?, property: KProperty<*>): Int =
            preferences.getInt(key, defaultValue)

        @SuppressLint("ApplySharedPref")
        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
            // commit() writes synchronously, so the value is stored before the setter returns, at
            // the cost of blocking the calling thread.
            preferences.edit().putInt(key, value).commit()
        }
    }

    private companion object {
        /**
         * Renaming this file or any key below makes existing counts unreachable, and they read as
         * 0 again.
         */
        private const val PREFERENCES_KEY = "com.dradario.android.advt"

        private const val KEY_SESSION_NUMBER = "KEY_SESSION_NUMBER"
        private const val KEY_INTERSTITIAL_IMPRESSIONS_COUNT =
            "KEY_INTERSTITIAL_IMPRESSIONS_COUNT_IN_SESSION"
        private const val KEY_FULL_SCREEN_AD_IMPRESSIONS_COUNT =
            "KEY_FULL_SCREEN_AD_IMPRESSIONS_COUNT"

        private const val DEFAULT_VALUE_SESSION_NUMBER = 0
        private const val DEFAULT_VALUE_INTERSTITIAL_IMPRESSIONS_COUNT = 0
        private const val DEFAULT_VALUE_FULL_SCREEN_AD_IMPRESSIONS_COUNT = 0
    }
}
