/*
 * Sealed feature failures for daily gifts, gift days, the active gift, claiming, day ranges and
 * gift updates.
 */
package com.dradario.domain.exception

import com.dradario.piano.domain.exception.Failure

/**
 * These are mostly data-free singletons. Only MissingIxreRioFailure keeps the id it was looked
 * up with.
 */
sealed class IxreRioFailure : Failure.FeatureFailure() {

    object EmptyDefaultDailyGiftsFailure : IxreRioFailure()

    object DailyGiftsMissingFailure : IxreRioFailure()

    object LastGiftDayMissingFailure : IxreRioFailure()

    object NotClaimedGiftDayMissingFailure : IxreRioFailure()

    object ActiveGiftMissingFailure : IxreRioFailure()

    object AllGiftsClaimedFailure : IxreRioFailure()

    object EmptyDayRangeFailure : IxreRioFailure()

    object GiftUpdateFailure : IxreRioFailure()

    data class MissingIxreRioFailure(val id: Int) : IxreRioFailure()

    /**
     * Nests mapping errors so a when can match them apart from the other cases; its one case
     * carries no data.
     */
    sealed class MappingFailure : IxreRioFailure() {

        object AllGiftsNotMappedFailure : MappingFailure()
    }
}
