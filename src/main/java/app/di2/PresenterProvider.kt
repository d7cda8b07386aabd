/*
 * Returns the GamePresenter from the wrapped provider unchanged, so whether callers share one
 * instance depends on that provider's scoping.
 */
package app.di2

import dagger.internal.Factory
import app.presentation.game.GamePresenter
import javax.inject.Provider

internal class PresenterProvider(
    private val presenterModule: GameModule,
    private val presenterProvider: Provider<GamePresenter>
) :
    Factory<GamePresenter> {
    override fun get(): GamePresenter {
        val presenter = presenterProvider.get()
        return presenter
    }
}
