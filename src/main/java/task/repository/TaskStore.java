package task.repository;

import com.dradario.data.entity.task.CurrentTasksDataEntity;
import com.dradario.data.entity.task.TaskEntity;
import com.dradario.data.entity.task.TaskInfoEntity;
import com.dradario.data.entity.task.TaskWithInfoEntity;
import com.dradario.data.entity.task.TasksDataEntity;
import com.dradario.piano.domain.exception.Failure;

import java.util.List;
import java.util.Map;

import app.either.Either;
import app.flowutil.IdSet;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Continuation-based task storage. Every call completes with either a Failure or its value; writes
 * yield Unit on success, so callers must check the Failure side.
 */
public interface TaskStore {
    Object getActiveTasksByDuration(TaskEntity.DurationTypeEntity type, int count, Continuation<? super Either<? extends Failure, ? extends List<TaskWithInfoEntity>>> continuation);

    Object clearAll(Continuation<? super Either<? extends Failure, Unit>> continuation);

    Object getTasksByLevel(int level, Continuation<? super Either<? extends Failure, ? extends List<TaskWithInfoEntity>>> continuation);

    /**
     * Ids are passed as an IdSet, so each task id appears at most once.
     */
    Object getFilteredTasks(IdSet<Integer> taskIds, Continuation<? super Either<? extends Failure, ? extends List<TaskWithInfoEntity>>> continuation);

    Object getTasksByType(TaskEntity.TypeEntity type, Continuation<? super Either<? extends Failure, ? extends List<TaskWithInfoEntity>>> continuation);

    /**
     * One state is applied to every id in taskIds.
     */
    Object updateTaskState(IdSet<Integer> taskIds, TaskInfoEntity.StateEntity state, Continuation<? super Either<? extends Failure, Unit>> continuation);

    /**
     * Keys are Integer task ids, matching the ids in the IdSet methods.
     */
    Object updateTaskNames(Map<Integer, String> map, Continuation<? super Either<? extends Failure, Unit>> continuation);

    Object saveCurrentTasks(CurrentTasksDataEntity currentTasksDataEntity, Continuation<? super Either<? extends Failure, Unit>> continuation);

    /**
     * Boolean result reports presence only; use getTasksByType for the tasks.
     */
    Object hasTasksOfType(TaskEntity.TypeEntity type, Continuation<? super Either<? extends Failure, Boolean>> continuation);

    /**
     * resetTasks, clearAll and deleteAllTasks are separate operations; do not treat one as a
     * substitute for another.
     */
    Object resetTasks(Continuation<? super Either<? extends Failure, Unit>> continuation);

    Object saveTaskInfos(List<TaskInfoEntity> list, Continuation<? super Either<? extends Failure, Unit>> continuation);

    Object clearTasksByDuration(TaskEntity.DurationTypeEntity type, Continuation<? super Either<? extends Failure, Unit>> continuation);

    Object deleteAllTasks(Continuation<? super Either<? extends Failure, Unit>> continuation);

    Object saveTasks(TasksDataEntity tasksDataEntity, Continuation<? super Either<? extends Failure, Unit>> continuation);

    Object getCompletedTasksByDuration(TaskEntity.DurationTypeEntity type, int count, Continuation<? super Either<? extends Failure, ? extends List<TaskWithInfoEntity>>> continuation);

    Object hasAnyTasks(Continuation<? super Either<? extends Failure, Boolean>> continuation);

    Object getTaskInfos(Continuation<? super Either<? extends Failure, ? extends List<TaskInfoEntity>>> continuation);

    /**
     * Returns a count of tasks in the state, not the tasks themselves.
     */
    Object countTasksByState(TaskInfoEntity.StateEntity state, Continuation<? super Either<? extends Failure, Integer>> continuation);

    Object updateTaskInfos(List<TaskInfoEntity> list, Continuation<? super Either<? extends Failure, Unit>> continuation);
}
