/*
 * Declares suspending reads and resets of lesson progress on top of the base repository. Each call
 * returns an Either, so a failure comes back as a value on its Failure side rather than being
 * thrown. The whole-store read and the per-lesson read both yield the same IxreRio type.
 */
package app.repository

import com.dradario.piano.domain.exception.Failure


import data.BaseRepository
import app.either.Either
import daily.gift.IxreRio
import kotlin.ranges.IntRange

interface ProgressStore : BaseRepository {

    suspend fun getProgress(): Either<Failure, IxreRio>

    suspend fun getLessonProgress(lessonId: Int): Either<Failure, IxreRio>

    suspend fun getStreak(): Either<Failure, Int>

    /**
     * A success may still hold null, so callers must check the value as well as the Either.
     */
    suspend fun getTotalTime(): Either<Failure, Long?>

    suspend fun resetLesson(lessonId: Int): Either<Failure, Unit>

    suspend fun clearProgress(): Either<Failure, Unit>

    suspend fun isCompleted(): Either<Failure, Boolean>

    suspend fun getLessonRange(intRange: IntRange): Either<Failure, List<IxreRio>>

    suspend fun loadAwards(id: String): Either<Failure, Unit>

    suspend fun getAllAwards(): Either<Failure, Unit>
}
