/*
 * Contract for checking, requesting and resetting user consent. requestConsent follows the Kotlin
 * suspend convention and finishes with either a Failure or Unit.
 */
package domain.contracts;

import com.dradario.piano.domain.exception.Failure;

import app.either.Either;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ConsentManager extends Initializable {

    boolean isConsentRequired();

    void resetConsent();

    Object requestConsent(Continuation<? super Either<? extends Failure, Unit>> continuation);
}
