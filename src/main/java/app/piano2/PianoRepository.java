/*
 * Both operations return either a Failure or Unit and carry no data.
 */
package app.piano2;

import com.dradario.piano.domain.exception.Failure;

import app.either.Either;
import kotlin.Unit;

public interface PianoRepository {
    Either<Failure, Unit> refresh();

    Either<Failure, Unit> findByKey(String value);
}
