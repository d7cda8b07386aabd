/*
 * Checks a retention unlock by comparing the install-age day count from the use case with the
 * condition's requiredDays.
 */
package app.exit.retention

import app.either.Either
import app.either.Either.Right
import app.flow.pipeline.flatMap
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure
import daysbetween.DaysSinceInstallUseCase
import instrument.model.UnlockCondition

class DaysSinceInstallCondition(
    private val getDaysCountAfterInstall: DaysSinceInstallUseCase
) : Executable<UnlockCondition.RetentionUnlock, Boolean> {

    override fun execute(input: UnlockCondition.RetentionUnlock): Either<Failure, Boolean> {
        return getDaysCountAfterInstall.execute().flatMap {
            // A count equal to the requirement counts as fulfilled: 7 days against requiredDays 7
            // gives true, while 6 gives false.
            Right(it >= input.requiredDays)
        }
    }
}
