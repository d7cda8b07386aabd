/*
 * Builds an UpdateTasksStateUseCase from an ExerciseStore and a TaskUpdatedAwardHandler. Each get
 * call resolves both providers and returns a new instance; SessionUseCaseFactory and UseCaseRunner
 * consume this type.
 */
package app.dailyrewards;

import app.repository.ExerciseStore;

public final class UseCaseFactory implements dagger.internal.Factory {

	private final javax.inject.Provider<ExerciseStore> exerciseStoreProvider;
	private final javax.inject.Provider<TaskUpdatedAwardHandler> taskUpdatedAwardHandlerProvider;

	public UseCaseFactory(javax.inject.Provider<ExerciseStore> exerciseStoreProvider, javax.inject.Provider<TaskUpdatedAwardHandler> taskUpdatedAwardHandlerProvider) {
		this.exerciseStoreProvider = exerciseStoreProvider;
		this.taskUpdatedAwardHandlerProvider = taskUpdatedAwardHandlerProvider;
	}

	@Override
	public Object get() {
		ExerciseStore exerciseStore = exerciseStoreProvider.get();
		// The handler is the type ScreenUseCaseFactory builds.
		TaskUpdatedAwardHandler taskUpdatedAwardHandler = taskUpdatedAwardHandlerProvider.get();
		return new UpdateTasksStateUseCase(exerciseStore, taskUpdatedAwardHandler);
	}
}
