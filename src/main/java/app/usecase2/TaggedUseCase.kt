/*
 * Returns the SKU from the special offer source, with the constructor's tag passed as the default.
 * run and invoke share this logic.
 */
package app.usecase2

import app.either.Either
import app.flow.pipeline.rightOrDefault
import app.preferences2.BaseUseCase2
import app.source.SpecialOfferSource
import com.dradario.piano.domain.exception.Failure

class TaggedUseCase(
    private val source: SpecialOfferSource,
    private val tag: String
) : BaseUseCase2<Unit, String>() {

    override suspend fun run(input: Unit): Either<Failure, String> = invoke()

    suspend operator fun invoke(): Either<Failure, String> {
        return source.getSku().rightOrDefault(tag)
    }
}
