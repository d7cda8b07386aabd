package app.song.usecase;

import app.catalog.Song;
import app.either.Either;
import app.flow.pipeline.EitherKt;
import app.preferences2.BaseUseCase2;

import com.dradario.piano.domain.exception.Failure;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class UseCase<InputT extends UseCase.Params> extends BaseUseCase2<InputT, Unit> {

    /**
     * Input carrying the song and flag; invoke8 passes both unchanged to canExecute and then, if
     * needed, to execute.
     */
    public static class Params {
        private final Song<?> song;
        private final boolean enabled;

        public Params(Song<?> song, boolean enabled) {
            this.song = song;
            this.enabled = enabled;
        }

        public final boolean isEnabled() {
            return enabled;
        }

        public final Song<?> getSong() {
            return song;
        }
    }

    protected abstract boolean canExecute(Song<?> song, boolean enabled);

    /**
     * Kotlin suspend signature: the Object result is either the Either or a coroutine suspension
     * marker.
     */
    protected abstract Object execute(Song<?> song, boolean enabled, Continuation<? super Either<? extends Failure, Unit>> continuation);

    // When canExecute holds, execution is skipped and success is returned right away.
    @Override
    public Object invoke8(InputT params, Continuation<? super Either<? extends Failure, Unit>> continuation) {
        Song<?> song = params.getSong();
        boolean enabled = params.isEnabled();
        return canExecute(song, enabled) ? EitherKt.getSuccessUnit() : execute(song, enabled, continuation);
    }
}
