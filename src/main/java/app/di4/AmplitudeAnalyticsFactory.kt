/*
 * Builds an AppStorageHolder from the application and the API key, passing the Amplitude event
 * filter and the enabled flag as named arguments. Every provider is read once per get() call.
 */
package app.di4

import android.app.Application
import app.analytics11.AppStorageHolder
import analytics4.AmplitudeEventFilter
import dagger.internal.Factory
import javax.inject.Provider

class AmplitudeAnalyticsFactory(
    private val module: AnalyticsModule,
    private val application: Provider<Application>,
    private val amplitudeEventFilter: Provider<AmplitudeEventFilter>,
    private val amplitudeEnabled: Provider<Boolean>,
    private val apiKey: Provider<String>
) : Factory<Any> {

    override fun get(): Any {
        val application = application.get()
        val amplitudeEventFilter = amplitudeEventFilter.get()
        val amplitudeEnabled = amplitudeEnabled.get()
        val apiKey = apiKey.get()

        // enabled is taken straight from the injected Boolean, so a false value still yields a
        // holder rather than none.
        return AppStorageHolder(
            application,
            apiKey,
            eventFilter = amplitudeEventFilter,
            enabled = amplitudeEnabled
        )
    }
}
