/*
 * Base for handlers that must act once per install: each boolean flag lives in the private
 * "biInstall" SharedPreferences file and reads false until setFlag stores true.
 */
package app.install

import android.content.Context
import android.content.SharedPreferences
import app.services.EventHandler

/**
 * Logging event handler that stores event booleans flags using [SharedPreferences].
 */
internal abstract class FlagStoredEventHandler<T>(
    context: Context
) : EventHandler<T>() {
    private val prefs = context.getSharedPreferences("biInstall", Context.MODE_PRIVATE)

    protected fun isFlagSet(key: String) = prefs.getBoolean(key, false)

    /**
     * apply writes to disk in the background, but isFlagSet sees the new value at once.
     */
    internal fun setFlag(key: String) = prefs.edit().putBoolean(key, true).apply()
}
