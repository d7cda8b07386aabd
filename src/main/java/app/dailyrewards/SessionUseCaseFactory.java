package app.dailyrewards;

import app.repository.ExerciseStore;

/**
 * Builds a new ProgressTasksUseCase on every get(). Its UpdateTasksStateUseCase and
 * TaskUpdatedAwardHandler are the types UseCaseFactory and ScreenUseCaseFactory build.
 */
public final class SessionUseCaseFactory implements ny.c_2 {

	private final oz.a_2<ExerciseStore> exerciseStoreProvider;
	private final oz.a_2<UpdateTasksStateUseCase> updateTasksStateUseCaseProvider;
	private final oz.a_2<TaskUpdatedAwardHandler> taskUpdatedAwardHandlerProvider;

	public SessionUseCaseFactory(oz.a_2<ExerciseStore> exerciseStoreProvider, oz.a_2<UpdateTasksStateUseCase> updateTasksStateUseCaseProvider, oz.a_2<TaskUpdatedAwardHandler> taskUpdatedAwardHandlerProvider) {
		this.exerciseStoreProvider = exerciseStoreProvider;
		this.updateTasksStateUseCaseProvider = updateTasksStateUseCaseProvider;
		this.taskUpdatedAwardHandlerProvider = taskUpdatedAwardHandlerProvider;
	}

	@Override
	public Object get() {
		// All three dependencies are fetched at call time, in constructor order.
		ExerciseStore exerciseStore = exerciseStoreProvider.get();
		UpdateTasksStateUseCase updateTasksStateUseCase = updateTasksStateUseCaseProvider.get();
		TaskUpdatedAwardHandler taskUpdatedAwardHandler = taskUpdatedAwardHandlerProvider.get();
		return new ProgressTasksUseCase(exerciseStore, updateTasksStateUseCase, taskUpdatedAwardHandler);
	}
}
