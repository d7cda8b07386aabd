/*
 * Returns an instrument's required star count as a success. The instrument's unlock condition must
 * be StarsUnlock, or the cast throws.
 */
package app.di5

import app.preferences2.Executable
import app.either.Either
import app.flow.pipeline.toSuccess
import com.dradario.piano.domain.exception.Failure
import instrument.model.Instrument
import instrument.model.UnlockCondition.StarsUnlock

class StarsCountMapper : Executable<Instrument<*>, Int> {
    override fun execute(input: Instrument<*>): Either<Failure, Int> =
        (input.unlockCondition as StarsUnlock).requiredStars.toSuccess()
}
