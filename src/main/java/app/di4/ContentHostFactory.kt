/*
 * Supplies the first production host from the host selector.
 */
package app.di4

import dagger.internal.Factory
import com.dradario.piano.domain.preference.IdentifierProvider
import app.host.HostSelector
import javax.inject.Provider

class ContentHostFactory(
    private val module: androidx.browser.customtabs.b_2,
    private val contentHostDataHolder: Provider<IdentifierProvider>,
    private val contentHosts: Provider<HostSelector>
) : Factory<Any> {

    override fun get(): Any {
        val contentHostDataHolder = contentHostDataHolder.get()
        val contentHosts = contentHosts.get()
        // checkNotNull throws IllegalStateException when firstProdHost() returns null, so
        // injection fails instead of handing out a null host.
        return checkNotNull(contentHosts.firstProdHost())
    }
}
