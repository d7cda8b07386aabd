package app.domain.repository;

import com.dradario.piano.domain.exception.Failure;

import kotlin.coroutines.Continuation;

import app.either.Either;

public interface FlagRepository {
    /**
     * Completes with either a Failure or the availability flag.
     */
    Object isAvailable(Continuation<? super Either<? extends Failure, Boolean>> $completion);
}
