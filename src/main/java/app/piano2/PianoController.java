package app.piano2;

import com.dradario.piano.domain.exception.Failure;

import app.service.SongPlayer;
import app.either.Either;
import instrument.model.Instrument;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PianoController extends SongPlayer {

    /**
     * A Kotlin suspend function seen from Java. The Either result arrives through $completion, or
     * as the return value when the call does not suspend.
     */
    Object handleStart(Instrument<?> instrument, Continuation<? super Either<? extends Failure, Unit>> $completion);

    void setRange(int start, int end);

    Object handleStop(Instrument<?> instrument, Continuation<? super Either<? extends Failure, Unit>> $completion);
}
