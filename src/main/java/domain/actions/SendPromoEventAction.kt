/*
 * Executable action that sends the fixed promo event object through ConfigOfferAction, so it
 * shares that action's channel and its success result.
 */
package domain.actions

import app.core.ReadyToPromoEvent as PromoEvent
import app.either.Either
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure

class SendPromoEventAction(private val sendPromoEventUseCase: ConfigOfferAction) : Executable<Unit, Unit> {
    override fun execute(input: Unit): Either<Failure, Unit> {
        return sendPromoEventUseCase.offerConfig(PromoEvent)
    }
}
