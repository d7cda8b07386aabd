package app.config2

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends every request of the config loader with the given User-Agent header.
 */
internal class UserAgentInterceptor(private val userAgent: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
}
