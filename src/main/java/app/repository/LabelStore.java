package app.repository;

import com.dradario.piano.domain.exception.Failure;

import app.either.Either;
import kotlin.coroutines.Continuation;

public interface LabelStore {

    /**
     * Label and caption come from separate suspend calls that can fail independently.
     */
    public Object getLabel(Continuation<? super Either<? extends Failure, String>> $completion);

    public Object getCaption(Continuation<? super Either<? extends Failure, String>> $completion);
}
