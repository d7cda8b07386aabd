package app.source;

import app.either.Either;

import com.dradario.piano.domain.exception.Failure;

import kotlin.coroutines.Continuation;

/**
 * Suspending subscription check that yields Either a Failure or a Boolean.
 */
public interface BooleanSource {
    Object isSubscribed(Continuation<? super Either<? extends Failure, Boolean>> continuation);
}
