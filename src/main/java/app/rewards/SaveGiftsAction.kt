/*
 * Replaces the stored gifts with the given array through the repository's giftDao and reports
 * success.
 */
package app.rewards

import app.either.Either
import app.flow.pipeline.successUnit
import com.dradario.data.entity.ixrerio.IxreRioEntity
import com.dradario.piano.domain.exception.Failure

internal class SaveGiftsAction(
    private val repository: IxreRioRepositoryImpl,
    private val gifts: Array<IxreRioEntity>
) {
    suspend operator fun invoke(): Either<Failure, Unit> {
        // Clearing before inserting leaves exactly the given gifts stored; an empty array leaves
        // none.
        repository.giftDao.clearAll()
        repository.giftDao.insertGifts(*gifts)
        return successUnit
    }
}
