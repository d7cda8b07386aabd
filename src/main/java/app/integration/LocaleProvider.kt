/*
 * Supplies the current Locale and a locale code string, read from the last created CommonActivity
 * while it is alive and from the Application otherwise. Construction registers the tracker that
 * updates currentActivity.
 */
package app.integration

import android.app.Activity
import android.app.Application
import android.os.Build
import app.consent3.LocaleResolver
import java.lang.ref.WeakReference
import java.util.Locale

class LocaleProvider(private val application: Application): LocaleResolver {

    internal var currentActivity: WeakReference<Activity>? = null

    init {
        application.registerActivityLifecycleCallbacks(ActivityTracker(this))
    }

    override fun getCurrentLocale(): Locale {
        val config = currentActivity?.get().let {
            it ?: application
        }.resources.configuration

        // From API 24 onward, the first entry in the locale list is the primary locale.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.locales[0]
        } else {
            config.locale
        }
    }

    override fun getLocaleCode(): String {
        val currLocale = getCurrentLocale()
        // Example: zh with script Hant gives zh-Hant, and zh with no script gives zh-Hans. en with
        // country US gives en_US, and an empty country leaves a trailing underscore.
        return when (currLocale.language) {
            Locale.CHINESE.language -> currLocale.script.let {
                when {
                    it.isBlank() -> "zh-Hans"
                    else -> currLocale.language + "-" + currLocale.script
                }
            }
            else -> currLocale.language + "_" + currLocale.country
        }
    }
}
