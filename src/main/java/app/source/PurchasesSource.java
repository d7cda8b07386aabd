package app.source;

import app.either.Either;
import app.privacy.PrivacyParams;

import com.dradario.piano.domain.exception.Failure;

import kotlin.coroutines.Continuation;

/**
 * Suspending fetch of privacy parameters, returned as Either a Failure or the params.
 */
public interface PurchasesSource {
    Object getPrivacyParams(Continuation<? super Either<? extends Failure, PrivacyParams>> continuation);
}
