package app.domain.repository;

import com.dradario.piano.domain.exception.Failure;

import kotlin.coroutines.Continuation;

import app.either.Either;
import app.source.ResourceSource;
import app.ui.display.ScreenMode;

public interface ItemRepository extends ResourceSource {
    /**
     * Completes with either a Failure or a ScreenMode; other members come from ResourceSource.
     */
    Object loadItems(Continuation<? super Either<? extends Failure, ? extends ScreenMode>> $completion);
}
