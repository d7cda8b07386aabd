package app.dailyrewards;

import app.repository.ExerciseStore;

/**
 * Builds a new UpdateTasksStateUseCase on every get(). It shares the TaskUpdatedAwardHandler type
 * with SessionUseCaseFactory.
 */
public final class UseCaseFactory implements ny.c_2 {

	private final oz.a_2<ExerciseStore> exerciseStoreProvider;
	private final oz.a_2<TaskUpdatedAwardHandler> taskUpdatedAwardHandlerProvider;

	public UseCaseFactory(oz.a_2<ExerciseStore> exerciseStoreProvider, oz.a_2<TaskUpdatedAwardHandler> taskUpdatedAwardHandlerProvider) {
		this.exerciseStoreProvider = exerciseStoreProvider;
		this.taskUpdatedAwardHandlerProvider = taskUpdatedAwardHandlerProvider;
	}

	@Override
	public Object get() {
		ExerciseStore exerciseStore = exerciseStoreProvider.get();
		TaskUpdatedAwardHandler taskUpdatedAwardHandler = taskUpdatedAwardHandlerProvider.get();
		return new UpdateTasksStateUseCase(exerciseStore, taskUpdatedAwardHandler);
	}
}
