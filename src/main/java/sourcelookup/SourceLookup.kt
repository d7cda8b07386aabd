/*
 * Looks up a token and returns it as a string, falling back to defaultValue when getOrNull gives
 * null.
 */
package sourcelookup

import app.either.Either
import app.flow.pipeline.getOrNull
import app.preferences2.BaseUseCase2
import app.source.TokenSource
import com.dradario.piano.domain.exception.Failure

abstract class SourceLookup(
    private val repository: TokenSource,
    private val defaultValue: String
) : BaseUseCase2<Unit, String>() {

    override suspend fun run(arg: Unit): Either<Failure, String> {
        // run only ever builds a Right, so a failed lookup shows up as defaultValue rather than a
        // Left.
        return Either.Right(repository.getToken().getOrNull() ?: defaultValue)
    }
}
