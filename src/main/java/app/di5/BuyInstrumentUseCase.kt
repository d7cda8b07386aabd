package app.di5

import app.feed.IncreaseStarsUseCase
import app.song.price.ContentUseCase
import instrument.model.Instrument
import instrument.model.UnlockCondition.StarsUnlock

/**
 * Feeds the star lookup, single-instrument unlock and star decrease into ContentUseCase for
 * StarsUnlock instruments.
 */
class BuyInstrumentUseCase(
    getStarsCountForBuyInstrument: StarsCountMapper,
    unlockInstrument: UnlockSingleInstrumentUseCase,
    decreaseStarsCount: IncreaseStarsUseCase
) : ContentUseCase<Instrument<StarsUnlock>>(
    getStarsCountForBuyInstrument,
    unlockInstrument,
    decreaseStarsCount
)
