/*
 * Use case that returns the string from the resource source's getSku, or the fallback name when
 * that lookup yields nothing. The result is always a Right and never a failure.
 */
package resolve

import app.either.Either
import app.flow.pipeline.getOrNull
import app.preferences2.BaseUseCase2
import app.source.ResourceSource
import com.dradario.piano.domain.exception.Failure

abstract class TitleResolver(
    private val lookup: ResourceSource,
    private val fallbackName: String
) : BaseUseCase2<Unit, String>() {

    override suspend fun run(param: Unit): Either<Failure, String> = resolveName()

    private suspend fun resolveName(): Either.Right<String> {
        lookup.getSku().getOrNull().let { result: String? ->
            // Falls back to the default name when the lookup yields nothing
            val name = result ?: fallbackName

            return Either.Right(name)
        }
    }

}
