package app.onboarding

import app.billing6.SealedHierarchy
import app.either.Either
import com.dradario.piano.domain.exception.Failure

/**
 * Takes the events that end or leave the onboarding (dismissed, boarding passed) and moves the
 * app on from them.
 */
interface OnBoardingController {

    fun handleEvent(event: SealedHierarchy): Either<Failure, Unit>
}
