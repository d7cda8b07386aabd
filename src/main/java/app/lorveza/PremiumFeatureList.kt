/*
 * Lock-type list that extends the base available lock types with one extra stars badge entry.
 */
package app.lorveza

import app.catalog.SongLockType
import app.providers.HasPremium
import app.song.usecase.AvailableLockTypesUseCase
import app.songs2.SongBadge

class PremiumFeatureList(hasPremiumUseCase: HasPremium) :
    AvailableLockTypesUseCase(hasPremiumUseCase) {
    /**
     * Computed once at construction from a copy of the parent's list, so the parent's list is left
     * unchanged.
     */
    override val lockTypes: List<SongLockType> =
        super.lockTypes.toMutableList().apply {
            add(SongBadge.StarsBadge.Companion.empty)
        }
}
