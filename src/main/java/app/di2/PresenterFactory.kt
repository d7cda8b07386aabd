/*
 * Dagger factory that returns whatever the TutorialGamePresenter provider yields, so that provider
 * decides how the presenter is built and scoped.
 */
package app.di2

import app.tutorial.TutorialGamePresenter
import dagger.internal.Factory
import javax.inject.Provider

class PresenterFactory(
    private val module: SyncWorkerH1,
    private val presenterProvider: Provider<TutorialGamePresenter>
) : Factory<TutorialGamePresenter> {
    override fun get(): TutorialGamePresenter {
        val presenter = presenterProvider.get()
        return presenter
    }
}
