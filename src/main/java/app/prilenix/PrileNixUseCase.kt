/*
 * Exposes the repository's isSubscribed answer as a Boolean use case, with false given to
 * rightOrDefault as the fallback; run ignores its Unit params and delegates to execute.
 */
package app.prilenix

import app.either.Either
import app.flow.pipeline.rightOrDefault
import app.preferences2.BaseUseCase2
import app.source.ExtendedSource
import com.dradario.piano.domain.exception.Failure

class PrileNixUseCase(private val prileNixFeatureRepository: ExtendedSource) : BaseUseCase2<Unit, Boolean>() {

    override suspend fun run(params: Unit): Either<Failure, Boolean> {
        return execute()
    }

    internal suspend fun execute(): Either<Failure, Boolean> = prileNixFeatureRepository.isSubscribed().rightOrDefault(false)

    companion object
}
