/*
 * Builds the list of menu items to show by running each item through a visibility check and
 * sorting the items that pass with ItemComparator. Three items depend on injected checks that
 * return Either results, and every other item is always shown. The checks run one after another on
 * each call, so the list reflects their answers at that moment.
 */
package app.library

import app.either.Either
import app.either.Either.Right
import app.flow.pipeline.isSuccessTrue
import app.repository.Catalog
import app.consent2.ConsentStatusStep
import app.providers.HasPremium
import app.preferences2.BaseUseCase2
import menu.items.MenuItem2
import com.dradario.piano.domain.exception.Failure

class ReviewUsCategoriesUseCase(
    private val hapticResolverPort: HasPremium,
    private val reviewUsRepository: Catalog,
    private val categoryFilter: ConsentStatusStep
) : BaseUseCase2<Unit, List<MenuItem2>>() {

    override suspend fun run(input: Unit) = loadEnabledCategories()

    suspend fun loadEnabledCategories(): Either<Failure, List<MenuItem2>> {
        // The fold walks items in enum declaration order, but the final order comes only from the
        // comparator.
        val enabledCategories = MenuItem2.values().fold(mutableListOf<MenuItem2>()) { acc, category ->
            if (isCategoryEnabled(category)) acc.add(category)
            acc
        }.sortedWith(ItemComparator<MenuItem2>())

        return Right(enabledCategories)
    }

    /**
     * UPGRADE_TO_PRO is listed only while the premium check does not report true. The next two need
     * their check to report true. All other items are always listed.
     */
    private suspend fun isCategoryEnabled(category: MenuItem2): Boolean = when (category) {
        MenuItem2.UPGRADE_TO_PRO -> !hapticResolverPort.execute().isSuccessTrue()
        MenuItem2.REVIEW_US -> reviewUsRepository.isSubscribed().isSuccessTrue()
        MenuItem2.PRIVACY_SETTINGS -> categoryFilter.execute().isSuccessTrue()
        else -> true
    }
}
