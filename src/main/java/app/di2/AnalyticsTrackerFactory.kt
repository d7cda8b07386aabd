/*
 * Dagger factory that builds a new ResourceLocalizer from the injected Activity and the fixed
 * string "piano" each time get() is called.
 */
package app.di2

import android.app.Activity
import localization.ResourceLocalizer
import dagger.internal.Factory
import javax.inject.Provider

class AnalyticsTrackerFactory(
    private val module: AppModule,
    private val activityProvider: Provider<Activity>
) : Factory<ResourceLocalizer> {
    override fun get(): ResourceLocalizer {
        val activity = activityProvider.get()
        return ResourceLocalizer(activity, "piano")
    }
}
