/*
 * Dagger factory that serves two bindings from one class: kind 0 turns a Retrofit into a CloudApi,
 * and any other kind passes an InstrumentsScreenPresenter through.
 */
package app.di2

import app.content.api.CloudApi
import dagger.internal.Factory
import instruments.InstrumentsScreenPresenter
import javax.inject.Provider
import retrofit2.Retrofit

class SwitchProviderFactory(
    private val module: Any,
    private val provider: Provider<*>,
    // Selects which binding this factory provides
    val kind: Int
) : Factory<Any> {
    override fun get(): Any {
        // Kind 0 creates a new CloudApi proxy on each call; kinds 1, 2 or -1 all take the else
        // branch, and a provider of the wrong type throws ClassCastException.
        when (kind) {
            0 -> {
                val retrofit = provider.get() as Retrofit
                return retrofit.create(CloudApi::class.java)
            }

            else ->
                return provider.get() as InstrumentsScreenPresenter
        }
    }
}
