package app.preferences2

import app.either.Either
import app.flow.pipeline.ResultHandler
import com.dradario.piano.domain.exception.Failure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

abstract class BaseUseCase2<in InputT, OutputT> : Executable<InputT, OutputT> {

    // Run use case with input or default one.
    suspend fun executeOrDefault(input: Any? = null): Either<Failure, OutputT> {
        @Suppress("UNCHECKED_CAST")
        return input?.let { run(input as InputT) } ?: run(Unit as InputT)
    }

    fun asFlow(scope: CoroutineScope): ResultHandler<InputT, OutputT> =
        ResultHandler(scope) { input -> executeOrDefault(input) }

    // The request that start() runs in serialScope.
    fun inScope(serialScope: CoroutineScope): ResultHandler<InputT, OutputT> = asFlow(serialScope)

    abstract suspend fun run(input: InputT): Either<Failure, OutputT>

    // Blocks the calling thread until the use case completes.
    override fun execute(input: InputT): Either<Failure, OutputT> {
        return runBlocking {
            executeOrDefault(input)
        }
    }
}
