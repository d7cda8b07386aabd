package app.repository

import com.dradario.piano.domain.exception.Failure

import app.either.Either
import app.source.BooleanSource

interface CounterStore : BooleanSource {

    /**
     * The counter is the daily-mission feature's segment string.
     */
    suspend fun getCounter(): Either<Failure, String>

    suspend fun getCount(): Either<Failure, Int>

    suspend fun getLimit(): Either<Failure, Int>
}
