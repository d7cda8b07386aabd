package app.repository

import app.either.Either
import com.dradario.piano.domain.exception.Failure

interface ScoreStore {

    /**
     * The score may be missing (null) inside a success.
     */
    suspend fun getScore(): Either<Failure, Int?>
}
