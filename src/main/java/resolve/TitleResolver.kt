package resolve

import app.either.Either
import app.flow.pipeline.getOrNull
import app.preferences2.BaseUseCase2
import app.source.ResourceSource

abstract class TitleResolver(
    private val lookup: ResourceSource<String>,
    private val fallbackName: String
) : BaseUseCase2<Unit, Throwable>() {

    /**
     * Always yields Right: a null lookup result becomes fallbackName rather than an error.
     */
    override suspend fun run(param: Unit): Either<Throwable, String> = resolveName()

    private suspend fun resolveName(): Either.Right<String> {
        lookup.take().getOrNull().let { result: String? ->
            // Falls back to the default name when the lookup yields nothing
            val name = result ?: fallbackName

            return Either.Right(name)
        }
    }

}
