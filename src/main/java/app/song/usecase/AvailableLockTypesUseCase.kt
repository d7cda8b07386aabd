package app.song.usecase

import app.catalog.AllSelected
import app.catalog.NoSelection
import app.catalog.PartialSelection
import app.catalog.SongLockType
import app.util.toNonEmptyList
import app.either.Either
import app.flow.pipeline.isSuccessTrue
import app.flowutil.CategoryList
import app.preferences2.Executable
import app.providers.HasPremium
import com.dradario.piano.domain.exception.Failure

/**
 * Class that returns list of [SongLockType] which are applied for current user.
 * When [unlockTypeSource] does not succeed with true, only [NoSelection] is returned.
 */
abstract class AvailableLockTypesUseCase(private val unlockTypeSource: HasPremium)
    : Executable<Unit, CategoryList<SongLockType>> {

    /**
     * Subclasses may narrow or extend this list. It is used only when the premium check succeeds
     * with true.
     */
    protected open val lockTypes: List<SongLockType> = listOf(NoSelection, PartialSelection, AllSelected)

    override fun execute(input: Unit): Either<Failure, CategoryList<SongLockType>> {
        // A failed premium check and a false result both fall back to NoSelection alone, so this
        // always returns Right.
        return Either.Right(when (unlockTypeSource.execute().isSuccessTrue()) {
            true -> lockTypes
            else -> listOf(NoSelection)
        }.toNonEmptyList())
    }
}
