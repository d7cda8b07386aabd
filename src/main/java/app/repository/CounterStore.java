package app.repository;

import com.dradario.piano.domain.exception.Failure;

import app.either.Either;
import app.source.BooleanSource;
import kotlin.coroutines.Continuation;

public interface CounterStore extends BooleanSource {

    /**
     * getCounter takes a raw Continuation, so the compiler does not check its result type.
     */
    Object getCounter(Continuation $completion);

    public Object getCount(Continuation<? super Either<? extends Failure, Integer>> $completion);

    public Object getLimit(Continuation<? super Either<? extends Failure, Integer>> $completion);
}
