/*
 * Builds the HTTPS base URL for network calls from the current content host, with a v1/ path
 * prefix.
 */
package app.di4

import dagger.internal.Factory
import app.host.HostConfig
import javax.inject.Provider
import okhttp3.HttpUrl

class BaseUrlFactory(
    private val module: androidx.browser.customtabs.b_2,
    private val currentContentHost: Provider<HostConfig>
) : Factory<Any> {

    override fun get(): Any {
        val contentHost = currentContentHost.get()

        // The trailing slash in v1/ leaves an empty last segment, so the URL ends in a slash,
        // which Retrofit requires of a base URL.
        return HttpUrl.Builder().scheme("https")
            .host(contentHost.host)
            .addPathSegments("v1/")
            .build()
    }
}
