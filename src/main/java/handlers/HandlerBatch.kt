/*
 * Closes the supplied sound handlers in array order with close(false), then reports success; an
 * empty array simply returns success, and an exception from one close stops the loop.
 */
package handlers

import app.either.Either
import app.flow.pipeline.successUnit
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure
import domain.contracts.SoundHandler

class HandlerBatch(
    private val handlers: Array<SoundHandler>
) : BaseUseCase2<Unit, Unit>() {

    override suspend fun run(input: Unit): Either<Failure, Unit> {
        for (handler in handlers) {
            handler.close(false)
        }
        return successUnit
    }
}
