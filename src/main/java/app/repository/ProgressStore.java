package app.repository;

import com.dradario.piano.domain.exception.Failure;

import java.util.List;

import data.BaseRepository;
import app.either.Either;
import daily.gift.IxreRio;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ranges.IntRange;

public interface ProgressStore extends BaseRepository {

    /**
     * Suspend calls resolving to Either: a Failure, or the requested value.
     */
    public Object getProgress(Continuation<? super Either<? extends Failure, IxreRio>> $completion);

    Object getLessonProgress(int lessonId, Continuation<? super Either<? extends Failure, IxreRio>> $completion);

    public Object getStreak(Continuation<? super Either<? extends Failure, Integer>> $completion);

    public Object getTotalTime(Continuation<? super Either<? extends Failure, Long>> $completion);

    /**
     * Unit marks success with no payload; only a Failure carries detail.
     */
    Object resetLesson(int lessonId, Continuation<? super Either<? extends Failure, Unit>> $completion);

    public Object clearProgress(Continuation<? super Either<? extends Failure, Unit>> $completion);

    public Object isCompleted(Continuation<? super Either<? extends Failure, Boolean>> $completion);

    /**
     * A Kotlin IntRange includes both ends, so 1..3 covers three values.
     */
    public Object getLessonRange(IntRange intRange, Continuation<? super Either<? extends Failure, ? extends List<IxreRio>>> completion);
}
