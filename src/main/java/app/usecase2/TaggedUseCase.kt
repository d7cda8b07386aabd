package app.usecase2

import app.either.Either
import app.flow.pipeline.rightOrDefault
import app.preferences2.BaseUseCase2
import app.source.SpecialOfferSource

class TaggedUseCase(
    private val source: SpecialOfferSource,
    private val tag: String
) : BaseUseCase2<Unit, String>() {

    override suspend fun run(input: Unit): Either<Any, String> = invoke()

    suspend operator fun invoke(): Either<Any, String> {
        // A failed getSku result falls back to tag instead of surfacing the error.
        return source.getSku().rightOrDefault(tag)
    }
}
