/*
 * Dagger factory that constructs a new MenuPresenter on each get() call, passing the Catalog as
 * the first constructor argument and the BooleanFlagStore as the second.
 */
package app.di2

import app.menu.MenuPresenter
import app.repository.Catalog
import app.settings3.BooleanFlagStore
import dagger.internal.Factory
import javax.inject.Provider

class ReviewUsSubscriberFactory(
    private val module: AppModule,
    private val featureReviewUsRepositoryProvider: Provider<Catalog>,
    private val reviewUsDataHolderProvider: Provider<BooleanFlagStore>
) : Factory<MenuPresenter> {
    override fun get(): MenuPresenter {
        val featureReviewUsRepository = featureReviewUsRepositoryProvider.get()
        val reviewUsDataHolder = reviewUsDataHolderProvider.get()
        return MenuPresenter(featureReviewUsRepository, reviewUsDataHolder)
    }
}
