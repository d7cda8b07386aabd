package app.di4

import dagger.internal.Factory
import app.host.HostRewriteInterceptor
import javax.inject.Provider
import okhttp3.OkHttpClient

class OkHttpClientFactory(
    private val module: androidx.browser.customtabs.b_2,
    private val hostSelectionInterceptor: Provider<HostRewriteInterceptor>
) : Factory<Any> {

    /**
     * Returns a client built with the OkHttp builder's default settings and the host-rewrite interceptor.
     */
    override fun get(): Any {
        val hostSelectionInterceptor = hostSelectionInterceptor.get()

        return OkHttpClient.Builder()
            .addInterceptor(hostSelectionInterceptor)
            .build()
    }
}
