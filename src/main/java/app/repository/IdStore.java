package app.repository;

import com.dradario.piano.domain.exception.Failure;

import java.util.Set;

import app.either.Either;
import kotlin.coroutines.Continuation;

public interface IdStore {

    /**
     * A Set holds each id at most once and gives no order.
     */
    public Object getIds(Continuation<? super Either<? extends Failure, ? extends Set<Integer>>> $completion);
}
