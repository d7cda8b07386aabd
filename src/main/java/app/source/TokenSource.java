package app.source;

import app.either.Either;

import com.dradario.piano.domain.exception.Failure;

import kotlin.coroutines.Continuation;

/**
 * Suspending trial, premium and token lookups. Each one yields Either a Failure or the value.
 */
public interface TokenSource extends BooleanSource {
    Object isTrial(Continuation<? super Either<? extends Failure, Boolean>> continuation);

    Object isPremium(Continuation<? super Either<? extends Failure, Boolean>> continuation);

    Object getToken(Continuation<? super Either<? extends Failure, String>> continuation);
}
