/*
 * Builds a TaskUpdatedAwardHandler from an ActivityResultListener and a LoadTaskCountUseCase. The
 * handler it produces is the dependency that both SessionUseCaseFactory and UseCaseFactory
 * request, so this sits at the bottom of the task-update chain.
 */
package app.dailyrewards;

import app.progress.ActivityResultListener;
import app.profile.LoadTaskCountUseCase;

public final class ScreenUseCaseFactory implements dagger.internal.Factory {

	/**
	 * Provides the ActivityResultListener that becomes the handler's first constructor argument.
	 */
	private final javax.inject.Provider<ActivityResultListener> notificationManagerProvider;
	private final javax.inject.Provider<LoadTaskCountUseCase> loadTaskCountUseCaseProvider;

	public ScreenUseCaseFactory(javax.inject.Provider<ActivityResultListener> notificationManagerProvider, javax.inject.Provider<LoadTaskCountUseCase> loadTaskCountUseCaseProvider) {
		this.notificationManagerProvider = notificationManagerProvider;
		this.loadTaskCountUseCaseProvider = loadTaskCountUseCaseProvider;
	}

	@Override
	public Object get() {
		ActivityResultListener notificationManager = notificationManagerProvider.get();
		LoadTaskCountUseCase loadTaskCountUseCase = loadTaskCountUseCaseProvider.get();
		return new TaskUpdatedAwardHandler(notificationManager, loadTaskCountUseCase);
	}
}
