/*
 * Packages a TaskDaoImpl and a CurrentTasksDataEntity as a one-argument Kotlin function: invoking
 * it with a Continuation calls TaskDao.resetTaskPositions on them and returns that call's result.
 */
package app.dao;

import com.dradario.data.entity.task.CurrentTasksDataEntity;

import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class CurrentTasksUpdater implements Function1 {
    public final TaskDaoImpl dao;
    public final CurrentTasksDataEntity tasksData;

    public CurrentTasksUpdater(TaskDaoImpl dao, CurrentTasksDataEntity tasksData) {
        this.dao = dao;
        this.tasksData = tasksData;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        // A null dao throws NullPointerException here, before the reset is called.
        Objects.requireNonNull(this.dao);
        return TaskDao.resetTaskPositions(this.dao, this.tasksData, continuation);
    }
}
