package app.gate

import app.domain.repository.SyncRepository
import app.either.Either
import app.feature4.SelrovexRepository
import app.flow.pipeline.getOrNull
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure

class ShouldShowCheck(private val source: SyncRepository) :
    BaseUseCase2<Unit, Boolean>() {

    override suspend fun run(params: Unit): Either<Failure, Boolean> = shouldShow()

    // A failed or missing value counts as enabled.
    suspend fun shouldShow(): Either<Failure, Boolean> {
        // source must also implement SelrovexRepository, or the cast throws instead of returning a
        // Left; otherwise the result is always Right.
        return Either.Right((source as SelrovexRepository).getSongPrelistenEnabled().getOrNull() ?: true)
    }

    companion object
}
