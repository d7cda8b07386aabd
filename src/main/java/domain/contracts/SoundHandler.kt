package domain.contracts

import app.either.Either
import com.dradario.piano.domain.exception.Failure

/**
 * A custom promo's handler as HandlerBatch holds it: closing ends the promo on screen, through a
 * click or cancelled.
 */
interface SoundHandler {

    fun close(withClick: Boolean): Either<Failure, Unit>
}
