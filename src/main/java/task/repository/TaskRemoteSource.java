package task.repository;

import com.dradario.data.entity.task.CurrentTasksDataEntity;
import com.dradario.data.entity.task.FullTasksDataEntity;
import com.dradario.piano.domain.exception.Failure;

import app.either.Either;

import kotlin.coroutines.Continuation;

/**
 * Continuation-based fetches for one user and locale; each result is either a Failure or the tasks
 * entity.
 */
public interface TaskRemoteSource {
    Object fetchCurrentTasks(String userId, String localeId, Continuation<? super Either<? extends Failure, CurrentTasksDataEntity>> continuation);

    Object fetchFullTasks(String userId, String localeId, Continuation<? super Either<? extends Failure, FullTasksDataEntity>> continuation);
}
