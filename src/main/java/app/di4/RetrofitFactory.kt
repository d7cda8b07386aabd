/*
 * Assembles a Retrofit instance from the injected base URL, OkHttp client and converter factory.
 */
package app.di4

import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit.Builder as ServiceBuilder

class RetrofitFactory(
    private val module: androidx.browser.customtabs.b_2,
    private val baseUrl: Provider<HttpUrl>,
    private val client: Provider<OkHttpClient>,
    private val converterFactory: Provider<Converter.Factory>
) : Factory<Any> {

    override fun get(): Any {
        val baseUrl = baseUrl.get()
        val client = client.get()
        val converterFactory = converterFactory.get()

        // run scopes the builder calls. Because build() comes last, the Retrofit instance, not the
        // builder, becomes the value that get() returns.
        return ServiceBuilder().run {
            baseUrl(baseUrl)
            client(client)
            addConverterFactory(converterFactory)
            build()
        }
    }
}
