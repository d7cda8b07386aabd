/*
 * A song repository of lessons: it looks up Songs by ids, name, index, category list or current
 * position, counts lessons, gives category info for a lesson and has one update call. Each call
 * suspends and returns its value or a Failure in Either. The nullable results can come back as
 * null without any Failure.
 */
package app.repository

import com.dradario.piano.domain.exception.Failure


import app.either.Either
import app.category.CategorySection
import app.category2.CategoryInfo
import app.catalog.SongLockType
import app.flowutil.CategoryList
import app.flowutil.IdSet
import app.level.LevelType
import app.song.Song
import app.song.SongWithCategory
import app.songs3.SongRepository

interface LessonStore : SongRepository<Song, Unit, CategorySection, SongWithCategory> {

    suspend fun getLessonSong(ids: IdSet<Int>, areLocked: List<SongLockType>): Either<Failure, Song?>

    suspend fun getLessonWithCategory(lessonId: Int, displayNumber: Int, areLocked: List<SongLockType>): Either<Failure, SongWithCategory?>

    suspend fun getLessonCount(type: LevelType): Either<Failure, Int>

    suspend fun getLessonsByName(lessonNames: List<String>): Either<Failure, List<Song>>

    suspend fun getAllSongs(): Either<Failure, List<Song>>

    /**
     * These four calls share one input type, a CategoryList of SongLockType, and each returns a
     * non-null Song, unlike getLessonAt and getLessonSong.
     */
    suspend fun getLessonForCategories(categories: CategoryList<SongLockType>): Either<Failure, Song>

    suspend fun getLessonForLocks(lockStates: CategoryList<SongLockType>): Either<Failure, Song>

    suspend fun getLessonForTiers(lockCategories: CategoryList<SongLockType>): Either<Failure, Song>

    suspend fun getLessonForProgress(lockCategories: CategoryList<SongLockType>): Either<Failure, Song>

    suspend fun getTotalLessons(): Either<Failure, Int>

    suspend fun getCurrentLesson(): Either<Failure, Song>

    suspend fun getLessonAt(lessonIndex: Int): Either<Failure, Song?>

    suspend fun getCategoryInfo(lessonId: Int): Either<Failure, CategoryInfo?>

    /**
     * Deprecated with an empty message, as is getOldLessonTotal. getLessonCount and
     * getTotalLessons are the counts that are not deprecated.
     */
    @Deprecated("")
    suspend fun getOldLessonCount(): Either<Failure, Int>

    suspend fun updateLesson(lessonId: Int, updateFields: Int?, updateValues: Boolean?, id: LevelType?, value1: Int?, value2: Int?): Either<Failure, Unit>

    @Deprecated("")
    suspend fun getOldLessonTotal(): Either<Failure, Int>
}
