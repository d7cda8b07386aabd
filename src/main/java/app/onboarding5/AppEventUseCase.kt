/*
 * Forwards each app event to the injected handler and returns success; handleEvent and execute run
 * the same path, so controller and executable callers reach the handler the same way.
 */
package app.onboarding5

import app.billing6.SealedHierarchy
import app.either.Either
import app.flow.pipeline.successUnit
import app.onboarding.OnBoardingController
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure
import domain.contracts.SealedHierarchyHandler as CommonAppEventHandler

/**
 * Passes app events to [CommonAppEventHandler].
 */
class AppEventUseCase(private val commonAppEventHandler: CommonAppEventHandler) :
    Executable<SealedHierarchy, Unit>, OnBoardingController {

    override fun execute(input: SealedHierarchy): Either<Failure, Unit> {
        commonAppEventHandler.handle(input)
        // Success is returned whatever the handler does, because its result is never inspected.
        return successUnit
    }

    override fun handleEvent(event: SealedHierarchy): Either<Failure, Unit> = execute(event)
}
