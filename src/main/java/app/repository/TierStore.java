package app.repository;

import com.dradario.piano.domain.exception.Failure;

import app.experiment.ExperimentVariant;
import app.either.Either;
import kotlin.coroutines.Continuation;

public interface TierStore {

    /**
     * Resolves to a Failure or an ExperimentVariant for the caller.
     */
    public Object getTier(Continuation<? super Either<? extends Failure, ? extends ExperimentVariant>> $completion);
}
