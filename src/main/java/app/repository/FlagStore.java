package app.repository;

import com.dradario.piano.domain.exception.Failure;

import app.either.Either;
import kotlin.coroutines.Continuation;

public interface FlagStore {

    /**
     * The Boolean comes inside Either, so a read error is not the same as false.
     */
    public Object isFlagged(Continuation<? super Either<? extends Failure, Boolean>> $completion);
}
