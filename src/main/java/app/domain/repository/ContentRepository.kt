/*
 * A BooleanSource that also loads a catalog and a library, each a Failure or a nullable Reward.
 */
package app.domain.repository

import com.dradario.piano.domain.exception.Failure


import app.either.Either
import app.reward.model.Reward
import app.source.BooleanSource

interface ContentRepository : BooleanSource {
    suspend fun loadCatalog(): Either<Failure, Reward?>

    suspend fun loadLibrary(): Either<Failure, Reward?>
}
