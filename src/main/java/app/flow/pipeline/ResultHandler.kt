/*
 * Runs a suspending block returning Either a Failure or an output in the given scope, and hands
 * the result to registered callbacks. Callers set input and register either a plain or a
 * suspending handler per outcome, not both, then call launch or start. After delivery the
 * callbacks are cleared, so a relaunch runs the block again but notifies nobody until handlers are
 * registered again.
 */
package app.flow.pipeline

import com.dradario.piano.domain.exception.Failure
import app.either.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ResultHandler<in INPUT, out OUTPUT>(
        private val scope: CoroutineScope,
        private val block: suspend (INPUT) -> Either<Failure, OUTPUT>
) {
    private var onSuccessSuspend: (suspend (OUTPUT) -> Unit)? = null
    private var onSuccess: ((OUTPUT) -> Unit)? = null
    private var onFailureSuspend: (suspend (Failure) -> Unit)? = null
    private var onFailure: ((Failure) -> Unit)? = null
    /**
     * Stays null until input() sets it; launch casts it to INPUT unchecked.
     */
    private var input: INPUT? = null

    // Handlers are one-shot: they are cleared once a result has been delivered.
    private suspend fun notifyResult(result: Either<Failure, OUTPUT>) {
        // At most one handler of each pair is set, because each registration method rejects the
        // other kind.
        if (result is Either.Right) {
            this.onSuccess ?. invoke(result.success())
            this.onSuccessSuspend ?. invoke(result.success())
        } else if (result is Either.Left) {
            this.onFailure ?. invoke(result.failure())
            this.onFailureSuspend ?. invoke(result.failure())
        }
        // Clearing runs only after delivery, so a handler that throws skips it and stays
        // registered.
        onSuccessSuspend = null
        onSuccess = null
        onFailure = null
        onFailureSuspend = null
    }

    fun onFailure(handler: (Failure) -> Unit): ResultHandler<INPUT, OUTPUT> {
        if (this.onFailureSuspend != null) {
            throw IllegalStateException("You cannot provide both onFailure and onFailureSuspend blocks!")
        }
        this.onFailure = handler
        return this
    }

    fun onFailureSuspend(handler: suspend (Failure) -> Unit): ResultHandler<INPUT, OUTPUT> {
        if (this.onFailure != null) {
            throw IllegalStateException("You cannot provide both onFailure and onFailureSuspend blocks!")
        }
        this.onFailureSuspend = handler
        return this
    }

    fun onSuccess(handler: (OUTPUT) -> Unit): ResultHandler<INPUT, OUTPUT> {
        if (this.onSuccessSuspend != null) {
            throw IllegalStateException("You cannot provide both onSuccess and onSuccessSuspend blocks!")
        }
        this.onSuccess = handler
        return this
    }

    fun onSuccessSuspend(handler: suspend (OUTPUT) -> Unit): ResultHandler<INPUT, OUTPUT> {
        if (this.onSuccess != null) {
            throw IllegalStateException("You cannot provide both onSuccess and onSuccessSuspend blocks!")
        }
        this.onSuccessSuspend = handler
        return this
    }

    /**
     * The block and the notification both run in the launched coroutine; the returned Job lets
     * callers cancel or join it.
     */
    @Suppress("UNCHECKED_CAST")
    fun launch(): Job = scope.launch {
        val result = block(input as INPUT)
        notifyResult(result)
    }

    fun start(): Job = launch()

    fun input(value: INPUT): ResultHandler<INPUT, OUTPUT> {
        this.input = value
        return this
    }

    private companion object
}
