/*
 * Creates a new TasksProgressRepository on each get(), pulling the tasks-progress holder, the
 * TaskStore and the task-count use case from their providers at call time. get() returns Object
 * because Provider is used raw.
 */
package app.progress;

import app.profile.LoadTaskCountUseCase;
import app.settings3.TasksProgressDataHolder;

import task.repository.TaskStore;

import javax.inject.Provider;
public final class SyncServiceFactory implements Provider {

    private final javax.inject.Provider<TasksProgressDataHolder> dbProvider;
    private final javax.inject.Provider<TaskStore> apiProvider;
    private final javax.inject.Provider<LoadTaskCountUseCase> clockProvider;

    public SyncServiceFactory(
            final javax.inject.Provider<TasksProgressDataHolder> dbProvider,
            final javax.inject.Provider<TaskStore> apiProvider,
            final javax.inject.Provider<LoadTaskCountUseCase> clockProvider
    ) {
        this.dbProvider = dbProvider;
        this.apiProvider = apiProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public Object get() {
        // The providers are read in the order the repository constructor receives them: holder,
        // store, then the count use case.
        return new TasksProgressRepository(
                dbProvider.get(),
                apiProvider.get(),
                clockProvider.get());
    }
}
