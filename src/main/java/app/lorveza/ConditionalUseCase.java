/*
 * Picks one of two song use cases when it runs. A start check runs first, synchronously. If
 * isSuccessTrue reports it as a true success, the next-playable-song use case runs. Otherwise the
 * song-selection fallback runs. The chosen branch's result becomes this use case's result.
 */
package app.lorveza;

import app.flow.pipeline.EitherKt;
import app.preferences2.BaseUseCase2;
import app.preferences2.Executable;
import app.songselect.IsSongStartedUseCase;
import app.songselect.SelectSongUseCase;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ConditionalUseCase extends BaseUseCase2 {

    private final IsSongStartedUseCase checkUseCase;
    private final GetNextPlayableSong primaryUseCase;
    private final SelectSongUseCase fallbackUseCase;

    public ConditionalUseCase(IsSongStartedUseCase checkUseCase, GetNextPlayableSong primaryUseCase, SelectSongUseCase fallbackUseCase) {
        this.checkUseCase = checkUseCase;
        this.primaryUseCase = primaryUseCase;
        this.fallbackUseCase = fallbackUseCase;
    }

    @Override
    public Object run(Object obj, Continuation continuation) {
        // The input must be Unit, because any other type fails this cast. The value is not used
        // after that.
        Unit unit = (Unit) obj;
        // Any outcome that isSuccessTrue rejects, such as a failure, takes the fallback branch.
        // Only the chosen branch receives the continuation.
        if (EitherKt.isSuccessTrue(Executable.DefaultArgsBridge.executeWithDefaults(checkUseCase, null, 1, null))) {
            return BaseUseCase2.runWithDefaults(primaryUseCase, null, continuation, 1, null);
        } else {
            return BaseUseCase2.runWithDefaults(fallbackUseCase, null, continuation, 1, null);
        }
    }
}
