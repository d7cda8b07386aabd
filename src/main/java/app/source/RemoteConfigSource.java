package app.source;

import app.billing6.ReturnPushData;
import app.either.Either;

import com.dradario.piano.domain.exception.Failure;

import kotlin.coroutines.Continuation;

/**
 * Asynchronous config reads. Each one delivers Either a Failure or the value through its
 * continuation.
 */
public interface RemoteConfigSource extends BooleanSource {
    Object getReturnPushData(Continuation<? super Either<? extends Failure, ReturnPushData>> continuation);

    Object getVersion(Continuation<? super Either<? extends Failure, Long>> continuation);

    /**
     * The value is a string array, not a single string.
     */
    Object getStrings(Continuation<? super Either<? extends Failure, String[]>> continuation);

    Object getTimestamp(Continuation<? super Either<? extends Failure, Long>> continuation);
}
