/*
 * Rewrites outgoing OkHttp requests so that paths without a resolved MIME type go to the content
 * host stored as the current identifier. The interceptor asks the MIME resolver about the URL
 * path, then looks the stored host up in the selector. When both checks pass, it swaps only the
 * host of the URL and keeps the rest of the request.
 */
package app.host

import app.mime.MimeTypeResolver
import com.dradario.piano.domain.preference.IdentifierProvider
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class HostRewriteInterceptor(
    private val contentHostDataHolder: IdentifierProvider,
    private val mimeTypeResolver: MimeTypeResolver,
    private val contentHosts: HostSelector
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var originalRequest = chain.request()
        val url: HttpUrl = originalRequest.url()
        val mimeType = mimeTypeResolver(url.url().path)
        // Only requests whose path has no resolved MIME type are redirected to the stored content host.
        return originalRequest.takeIf { mimeType.isBlank() }
            ?.let {
                val host = url.host()
                val hostToReplace = contentHostDataHolder.getIdentifier()
                val newHost = contentHosts.findByHost(hostToReplace)
                // The rewrite is skipped when the request already targets the stored host, or when
                // the stored value matches no configured host. For example, with stored host A and
                // a request to host B, the request goes to A.
                if (host != hostToReplace && newHost != null) {
                    val newUrl = url.newBuilder().host(newHost.host).build()
                    originalRequest = originalRequest
                        .newBuilder()
                        .url(newUrl)
                        .build()
                }
                chain.proceed(originalRequest)
            }
            ?: chain.proceed(originalRequest)
    }
}
