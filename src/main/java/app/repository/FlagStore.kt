package app.repository

import com.dradario.piano.domain.exception.Failure

import app.either.Either

interface FlagStore<T> {

    /**
     * The value comes inside Either, so a read error is not the same as false.
     */
    suspend fun isFlagged(): Either<Failure, T>
}
