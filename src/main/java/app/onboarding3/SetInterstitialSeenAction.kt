/*
 * Writes true through UserPreferences.setSoundEnabled2 and reports success.
 */
package app.onboarding3

import app.either.Either
import app.flow.pipeline.successUnit
import app.preferences2.Executable
import app.settings3.UserPreferences
import com.dradario.piano.domain.exception.Failure

class SetInterstitialSeenAction(
    private val interstitialRepository: UserPreferences
) : Executable<Unit, Unit> {

    override fun execute(input: Unit): Either<Failure, Unit> {
        // Success is returned without checking the write; an exception from it would propagate.
        interstitialRepository.setSoundEnabled2(true)
        return successUnit
    }
}
