/*
 * Passes through whatever InstrumentPickerPresenter the wrapped provider returns, so any reuse or
 * scoping of that presenter is decided by the provider, not here.
 */
package app.di2

import dagger.internal.Factory
import app.instrument.picker.InstrumentPickerPresenter
import javax.inject.Provider

internal class InstrumentPickerPresenterProvider(
    private val module: InstrumentPickerModule,
    private val presenterProvider: Provider<InstrumentPickerPresenter>
) :
    Factory<InstrumentPickerPresenter> {
    override fun get(): InstrumentPickerPresenter {
        val presenter = presenterProvider.get()
        return presenter
    }
}
