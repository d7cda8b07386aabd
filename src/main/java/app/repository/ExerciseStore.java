package app.repository;

import com.dradario.piano.domain.exception.Failure;

import java.util.List;

import data.BaseRepository;
import app.either.Either;
import app.flowutil.IdSet;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import task.progress.Task2;

public interface ExerciseStore extends BaseRepository {

    /**
     * getTasksByPeriod and getTasksByPeriodPage have the same parameters: a period and a page.
     */
    public Object getTasksByPeriod(Task2.TaskPeriod period, int page, Continuation<? super Either<? extends Failure, ? extends List<Task2>>> $completion);

    public Object clearTasksByPeriod(Task2.TaskPeriod period, Continuation<? super Either<? extends Failure, Unit>> $completion);

    public Object getTasksByPeriodPage(Task2.TaskPeriod period, int page, Continuation<? super Either<? extends Failure, ? extends List<Task2>>> $completion);

    /**
     * Applies one state to every id in the IdSet.
     */
    public Object setTasksState(IdSet<Integer> ids, Task2.TaskState state, Continuation<? super Either<? extends Failure, Unit>> $completion);

    public Object getTasksByType(Task2.TaskType taskType, Continuation<? super Either<? extends Failure, ? extends List<Task2>>> $completion);

    public Object clearTasksByType(Task2.TaskType taskType, Continuation<? super Either<? extends Failure, Unit>> $completion);

    /**
     * The answer comes inside Either, so a read error stays separate from false.
     */
    public Object hasTasksOfType(Task2.TaskType taskType, Continuation<? super Either<? extends Failure, Boolean>> $completion);

    /**
     * Writes the same progress value to every id in the IdSet.
     */
    public Object setTasksProgress(IdSet<Integer> ids, int value, Continuation<? super Either<? extends Failure, Unit>> $completion);

    public Object countTasksByState(Task2.TaskState state, Continuation<? super Either<? extends Failure, Integer>> $completion);

    /**
     * Clears with no filter, unlike clearTasksByPeriod and clearTasksByType.
     */
    public Object clearTasks(Continuation<? super Either<? extends Failure, Unit>> $completion);

    /**
     * Returns a list for one index, not a single task.
     */
    public Object getTasksByIndex(int index, Continuation<? super Either<? extends Failure, ? extends List<Task2>>> $completion);

    public Object getTasksByIds(IdSet<Integer> ids, Continuation<? super Either<? extends Failure, ? extends List<Task2>>> $completion);

    public Object hasTasks(Continuation<? super Either<? extends Failure, Boolean>> $completion);

    public Object resetExercises(Continuation<? super Either<? extends Failure, Unit>> $completion);
}
