package app.di5

import decoding.PreferenceHolderBase
import app.either.Either
import app.flow.pipeline.right
import com.dradario.piano.domain.exception.Failure
import instrument.model.Instrument
import instrument.model.UnlockCondition.StarsUnlock

class StarsCountMapper : PreferenceHolderBase<Instrument<*>, Int>() {
    /**
     * The cast throws ClassCastException for any instrument whose unlock condition is not
     * StarsUnlock.
     */
    override fun execute(input: Instrument<*>): Either<Failure, Int> =
        (input.unlockCondition as StarsUnlock).requiredStars.right()
}
