/*
 * Dagger factory that wraps the single MenuPresenter from its provider in a one-element list, so
 * consumers that expect a list get exactly one subscriber.
 */
package app.di2

import app.menu.MenuPresenter
import dagger.internal.Factory
import javax.inject.Provider

class ReviewUsSubscribersFactory(
    private val module: AppModule,
    private val reviewUsSubscriberProvider: Provider<MenuPresenter>
) : Factory<List<MenuPresenter>> {
    override fun get(): List<MenuPresenter> {
        val reviewUsSubscriber = reviewUsSubscriberProvider.get()
        return listOf(reviewUsSubscriber)
    }
}
