/*
 * Returns the SongSelectPresenter from the wrapped provider as is, so any instance reuse is
 * controlled by that provider.
 */
package app.di2

import dagger.internal.Factory
import javax.inject.Provider
import songselect.SongSelectPresenter

class SongSelectPresenterProvider(
    private val module: SongSelectModule,
    private val presenterProvider: Provider<SongSelectPresenter>
) :
    Factory<SongSelectPresenter> {
    override fun get(): SongSelectPresenter {
        val presenter = presenterProvider.get()
        return presenter
    }
}
