/*
 * Resets onboarding in one step: it runs SetInterstitialSeenAction, then switches the return push
 * off with pushReturn(false), and always reports successUnit.
 */
package app.onboarding3

import app.either.Either
import app.flow.pipeline.successUnit
import app.onboarding5.ReturnPushStarter
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure

class OnBoardingResetAction constructor(
    private val featureToggle: ReturnPushStarter,
    private val flowController: SetInterstitialSeenAction
) : Executable<Unit, Unit> {
    override fun execute(input: Unit): Either<Failure, Unit> {
        flowController.execute()
        featureToggle.pushReturn(false)
        return successUnit
    }
}
