package app.onboarding3

import app.either.Either
import app.flow.pipeline.successUnit
import app.preferences2.Executable
import app.settings3.UserPreferences

class SetInterstitialSeenAction(
    private val interstitialRepository: UserPreferences
) : Executable<Unit, Either<Unit>> {

    override fun execute(input: Unit): Either<Unit> {
        // Stores true through setSoundEnabled2; this action always reports success.
        interstitialRepository.setSoundEnabled2(true)
        return successUnit
    }
}
