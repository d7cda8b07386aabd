package app.repository;

import com.dradario.piano.domain.exception.Failure;

import app.either.Either;
import kotlin.coroutines.Continuation;

public interface ScoreStore {

    /**
     * Suspend call; the score arrives boxed as an Integer inside Either.
     */
    Object getScore(Continuation<? super Either<? extends Failure, Integer>> $completion);
}
