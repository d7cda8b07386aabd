package app.domain.repository;

import com.dradario.piano.domain.exception.Failure;

import kotlin.coroutines.Continuation;

import app.either.Either;

/**
 * Both counts complete with either a Failure or an Integer.
 */
public interface CountRepository {
    Object countAll(Continuation<? super Either<? extends Failure, Integer>> $completion);

    Object countPending(Continuation<? super Either<? extends Failure, Integer>> $completion);
}
