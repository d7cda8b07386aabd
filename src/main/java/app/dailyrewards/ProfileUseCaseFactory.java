/*
 * Builds a SaveTasksProgressUseCase from a SelectedSongPremiumUseCase and a ProgressTasksUseCase.
 * The ProgressTasksUseCase is the type SessionUseCaseFactory constructs. Every get call resolves
 * both providers afresh and returns a new use case.
 */
package app.dailyrewards;

import app.lorveza.SelectedSongPremiumUseCase;

public final class ProfileUseCaseFactory implements dagger.internal.Factory {

	private final javax.inject.Provider<SelectedSongPremiumUseCase> selectedSongPremiumUseCaseProvider;
	/**
	 * Supplies the second constructor argument, the task-progress use case that the saving step
	 * wraps.
	 */
	private final javax.inject.Provider<ProgressTasksUseCase> progressTasksUseCaseProvider;

	public ProfileUseCaseFactory(javax.inject.Provider<SelectedSongPremiumUseCase> selectedSongPremiumUseCaseProvider, javax.inject.Provider<ProgressTasksUseCase> progressTasksUseCaseProvider) {
		this.selectedSongPremiumUseCaseProvider = selectedSongPremiumUseCaseProvider;
		this.progressTasksUseCaseProvider = progressTasksUseCaseProvider;
	}

	@Override
	public Object get() {
		SelectedSongPremiumUseCase selectedSongPremiumUseCase = selectedSongPremiumUseCaseProvider.get();
		ProgressTasksUseCase progressTasksUseCase = progressTasksUseCaseProvider.get();
		return new SaveTasksProgressUseCase(selectedSongPremiumUseCase, progressTasksUseCase);
	}
}
