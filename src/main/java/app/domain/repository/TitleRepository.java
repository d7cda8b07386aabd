package app.domain.repository;

import com.dradario.piano.domain.exception.Failure;

import kotlin.coroutines.Continuation;

import app.either.Either;

/**
 * Title and subtitle each complete with a Failure or a String.
 */
public interface TitleRepository {
    Object loadTitle(Continuation<? super Either<? extends Failure, String>> $completion);

    Object loadSubtitle(Continuation<? super Either<? extends Failure, String>> $completion);
}
