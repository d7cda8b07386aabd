/*
 * Adapts the handler's close call to the executable interface: the boolean input passes straight
 * through, and the handler's Either result is returned unchanged.
 */
package domain.actions

import app.either.Either
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure
import domain.contracts.SoundHandler

class PromoClosedAction(private val promoClosedHandler: SoundHandler) : Executable<Boolean, Unit> {
    fun handlePromoClosed(value: Boolean): Either<Failure, Unit> = promoClosedHandler.close(value)
    override fun execute(input: Boolean): Either<Failure, Unit> = handlePromoClosed(input)
}
