/*
 * Builds the category badges to show based on the premium check, and always answers with Right.
 */
package app.lorveza

import app.either.Either
import app.flow.pipeline.isSuccessTrue
import app.preferences2.Executable
import app.providers.HasPremium
import app.songs2.SongBadge
import com.dradario.piano.domain.exception.Failure
import javax.inject.Inject

class GetAvailableCategories @Inject constructor(
    private val hasPremium: HasPremium
) : Executable<Unit, List<SongBadge>> {

    /**
     * The list is empty only when isSuccessTrue holds for the premium result; otherwise it holds
     * the single StarsBadge.empty.
     */
    override fun execute(input: Unit): Either<Failure, List<SongBadge>> {
        return Either.Right(
            if (hasPremium.execute().isSuccessTrue()) emptyList() else listOf(SongBadge.StarsBadge.empty)
        )
    }
}
