package app.domain.repository;

import com.dradario.piano.domain.exception.Failure;

import kotlin.coroutines.Continuation;

import app.either.Either;
import app.reward.model.Reward;
import app.source.BooleanSource;

/**
 * Both loads complete the continuation with either a Failure or a Reward.
 */
public interface ContentRepository extends BooleanSource {
    Object loadCatalog(Continuation<? super Either<? extends Failure, ? extends Reward>> $completion);

    Object loadLibrary(Continuation<? super Either<? extends Failure, ? extends Reward>> $completion);
}
