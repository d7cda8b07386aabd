package app.repository;

import com.dradario.piano.domain.exception.Failure;

import java.util.List;

import app.either.Either;
import app.category.CategorySection;
import app.category2.CategoryInfo;
import app.catalog.SongLockType;
import app.flowutil.CategoryList;
import app.flowutil.IdSet;
import app.level.LevelType;
import song.Song;
import app.song.SongWithCategory;
import app.songs3.SongRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Binds SongRepository's four type parameters to Song, Unit, CategorySection and SongWithCategory.
 */
public interface LessonStore extends SongRepository<Song, Unit, CategorySection, SongWithCategory> {

    /**
     * areLocked holds SongLockType values, not booleans.
     */
    public Object getLessonSong(IdSet<Integer> ids, List<? extends SongLockType> areLocked, Continuation<? super Either<? extends Failure, ? extends Song>> $completion);

    /**
     * Takes both a lesson id and a separate display number.
     */
    public Object getLessonWithCategory(int lessonId, int displayNumber, List<? extends SongLockType> areLocked, Continuation<? super Either<? extends Failure, SongWithCategory>> $completion);

    public Object getLessonCount(LevelType type, Continuation<? super Either<? extends Failure, Integer>> $completion);

    public Object getLessonsByName(List<String> lessonNames, Continuation<? super Either<? extends Failure, ? extends List<? extends Song>>> $completion);

    /**
     * The four lookups below take the same kind of CategoryList of lock types, and each resolves
     * to one Song.
     */
    public Object getLessonForCategories(CategoryList<SongLockType> categories, Continuation<? super Either<? extends Failure, ? extends Song>> $completion);

    public Object getLessonForLocks(CategoryList<SongLockType> lockStates, Continuation<? super Either<? extends Failure, ? extends Song>> $completion);

    public Object getLessonForTiers(CategoryList<SongLockType> lockCategories, Continuation<? super Either<? extends Failure, ? extends Song>> $completion);

    public Object getLessonForProgress(CategoryList<SongLockType> lockCategories, Continuation<? super Either<? extends Failure, ? extends Song>> $completion);

    public Object getTotalLessons(Continuation<? super Either<? extends Failure, Integer>> $completion);

    public Object getCurrentLesson(Continuation<? super Either<? extends Failure, ? extends Song>> $completion);

    /**
     * getLessonAt takes an index; getLessonWithCategory and getCategoryInfo take a lesson id.
     */
    public Object getLessonAt(int lessonIndex, Continuation<? super Either<? extends Failure, ? extends Song>> $completion);

    public Object getCategoryInfo(int lessonId, Continuation<? super Either<? extends Failure, CategoryInfo>> $completion);

    /**
     * Deprecated; getTotalLessons and getLessonCount also report counts.
     */
    @Deprecated
    public Object getOldLessonCount(Continuation<? super Either<? extends Failure, Integer>> $completion);

    /**
     * The boxed Integer and Boolean parameters accept null, unlike the int lesson id.
     */
    public Object updateLesson(int lessonId, Integer updateFields, Boolean updateValues, LevelType id, Integer value1, Integer value2, Continuation<? super Either<? extends Failure, Unit>> $completion);

    @Deprecated
    public Object getOldLessonTotal(Continuation<? super Either<? extends Failure, Integer>> $completion);
}
