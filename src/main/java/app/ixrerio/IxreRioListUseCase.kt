/*
 * Picks which gifts to show from the ProgressStore. The streak decides how far to page, and each
 * page is a range of positions that must yield a non-empty gift list plus its active gift. Pages
 * run 1..8, then 9..16 and onward, and the last page tried is returned whether it succeeded or
 * failed.
 */
package app.ixrerio

import nonempty.NonEmptyList
import app.util.toNonEmptyListOrNull
import app.either.Either
import app.flow.pipeline.flatMap
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.isFailure
import app.preferences2.BaseUseCase2
import app.repository.ProgressStore
import com.dradario.domain.exception.IxreRioFailure
import com.dradario.piano.domain.exception.Failure
import daily.gift.IxreRio
import kotlin.ranges.IntRange

/**
 * The first ACTIVE gift in list order becomes the active one. Windows are 8 wide, so a
 * selection never holds more than 8 gifts.
 */
class IxreRioListUseCase(
    private val ixreRioRepository: ProgressStore
) : BaseUseCase2<Unit, IxreRioListUseCase.GiftSelection>() {

    override suspend fun run(input: Unit): Either<Failure, GiftSelection> = loadGiftSelection()

    // Loads consecutive windows of gifts until one covers the streak or loads without failure.
    suspend fun loadGiftSelection(): Either<Failure, GiftSelection> =
        ixreRioRepository.getStreak().flatMapSuspending { streak ->
            var windowStart = 1
            // until excludes the upper bound, so a start of 1 gives 1..8.
            var window = windowStart until windowStart + WindowWidth
            var selection = fetchGiftsInRange(window)
            // For streak 10, a failing 1..8 leads to 9..16; because 10 is not above 16, the loop
            // then ends even if that page fails too.
            while (streak > window.last && selection.isFailure()) {
                windowStart += WindowWidth
                window = windowStart until windowStart + WindowWidth
                selection = fetchGiftsInRange(window)
            }
            selection
        }

    /**
     * The checks run in the order empty, all claimed, no active gift, so a page where every gift
     * is claimed reports AllGiftsClaimedFailure rather than ActiveGiftMissingFailure.
     */
    private suspend fun fetchGiftsInRange(
        range: IntRange
    ): Either<Failure, GiftSelection> = ixreRioRepository.getLessonRange(range).flatMap { rawGifts ->
        val gifts = rawGifts.toNonEmptyListOrNull()
            ?: return@flatMap Either.Left(IxreRioFailure.DailyGiftsMissingFailure)

        if (gifts.all { it.state == IxreRio.State.CLAIMED }) {
            return@flatMap Either.Left(IxreRioFailure.AllGiftsClaimedFailure)
        }

        val activeGift = gifts.firstOrNull { it.state == IxreRio.State.ACTIVE }
            ?: return@flatMap Either.Left(IxreRioFailure.ActiveGiftMissingFailure)

        Either.Right(GiftSelection(gifts, activeGift))
    }

    class GiftSelection(val gifts: NonEmptyList<IxreRio>, val activeGift: IxreRio)

    private companion object {
        private const val WindowWidth = 8
    }
}
