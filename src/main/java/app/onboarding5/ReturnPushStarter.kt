/*
 * Marks onboarding as passed, telling the navigator whether it ended with a purchase, then
 * finishes the return push and always reports success.
 */
package app.onboarding5

import app.billing6.BoardingPassedEvent
import app.either.Either
import app.flow.pipeline.successUnit
import app.onboarding.OnBoardingController
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure
import domain.contracts.ReturnPushHandler

class ReturnPushStarter(private val navigator: OnBoardingController, private val returnPushHandler: ReturnPushHandler) : Executable<Boolean, Unit> {

    override fun execute(input: Boolean): Either<Failure, Unit> {
        return pushReturn(input)
    }

    fun pushReturn(withPurchase: Boolean): Either<Failure, Unit> {
        // This event goes out before finishReturnPush, and its Either result is not checked.
        navigator.handleEvent(BoardingPassedEvent(withPurchase))
        returnPushHandler.finishReturnPush()
        return successUnit
    }
}
