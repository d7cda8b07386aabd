package app.di5

import app.either.Either
import app.feed.IncreaseStarsUseCase
import app.song.price.ContentUseCase
import com.dradario.piano.domain.exception.Failure
import instrument.model.Instrument
import instrument.model.UnlockCondition.StarsUnlock
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Feeds the star lookup, single-instrument unlock and star decrease into ContentUseCase for
 * StarsUnlock instruments.
 */
internal class BuyInstrumentUseCase(
    getStarsCountForBuyInstrument: StarsCountMapper,
    unlockInstrument: UnlockSingleInstrumentUseCase,
    decreaseStarsCount: IncreaseStarsUseCase
) : ContentUseCase<Instrument<StarsUnlock>>(
    getStarsCountForBuyInstrument,
    unlockInstrument,
    decreaseStarsCount
) {

    /**
     * ContentUseCase's run is written in Java, which Kotlin does not take for the suspend run it
     * overrides; this hands the call to its typed entry point, the same pipeline.
     */
    override suspend fun run(input: Instrument<StarsUnlock>): Either<Failure, Unit> =
        suspendCoroutineUninterceptedOrReturn { continuation -> execute(input, continuation) }
}
