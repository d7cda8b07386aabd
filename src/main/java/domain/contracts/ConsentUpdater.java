/*
 * Records a consent choice and returns either a Failure or Unit.
 */
package domain.contracts;

import com.dradario.piano.domain.exception.Failure;

import app.either.Either;
import kotlin.Unit;

public interface ConsentUpdater {

    Either<Failure, Unit> updateConsent(boolean consent);
}
