package app.repository

import app.domain.repository.SyncRepository
import app.either.Either
import com.dradario.piano.domain.exception.Failure

/**
 * Adds the lightning offer's product id to SyncRepository.
 */
interface SyncStore : SyncRepository {

    suspend fun getLightningOfferSku(): Either<Failure, String>
}
