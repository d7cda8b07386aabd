package app.domain.repository;

import com.dradario.piano.domain.exception.Failure;

import kotlin.coroutines.Continuation;

import app.either.Either;

public interface SongCountRepository {
    /**
     * Completes with either a Failure or the song count.
     */
    Object countSongs(Continuation<? super Either<? extends Failure, Integer>> $completion);
}
