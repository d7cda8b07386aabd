/*
 * Builds a ProgressTasksUseCase from an ExerciseStore, an UpdateTasksStateUseCase and a
 * TaskUpdatedAwardHandler. The update use case is the type UseCaseFactory builds and the handler
 * the type ScreenUseCaseFactory builds. Whether the handler here is the same instance held inside
 * the update use case depends on provider scoping, not on this class.
 */
package app.dailyrewards;

import app.repository.ExerciseStore;

public final class SessionUseCaseFactory implements dagger.internal.Factory {

	private final javax.inject.Provider<ExerciseStore> exerciseStoreProvider;
	private final javax.inject.Provider<UpdateTasksStateUseCase> updateTasksStateUseCaseProvider;
	private final javax.inject.Provider<TaskUpdatedAwardHandler> taskUpdatedAwardHandlerProvider;

	public SessionUseCaseFactory(javax.inject.Provider<ExerciseStore> exerciseStoreProvider, javax.inject.Provider<UpdateTasksStateUseCase> updateTasksStateUseCaseProvider, javax.inject.Provider<TaskUpdatedAwardHandler> taskUpdatedAwardHandlerProvider) {
		this.exerciseStoreProvider = exerciseStoreProvider;
		this.updateTasksStateUseCaseProvider = updateTasksStateUseCaseProvider;
		this.taskUpdatedAwardHandlerProvider = taskUpdatedAwardHandlerProvider;
	}

	@Override
	public Object get() {
		// Dependencies are resolved in constructor-argument order on each call, yielding a new use
		// case every time.
		ExerciseStore exerciseStore = exerciseStoreProvider.get();
		UpdateTasksStateUseCase updateTasksStateUseCase = updateTasksStateUseCaseProvider.get();
		TaskUpdatedAwardHandler taskUpdatedAwardHandler = taskUpdatedAwardHandlerProvider.get();
		return new ProgressTasksUseCase(exerciseStore, updateTasksStateUseCase, taskUpdatedAwardHandler);
	}
}
