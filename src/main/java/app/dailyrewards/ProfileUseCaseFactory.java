package app.dailyrewards;

import app.lorveza.SelectedSongPremiumUseCase;

/**
 * Builds a new ProfileUseCase on every get(). Its ProgressTasksUseCase is the type
 * SessionUseCaseFactory builds.
 */
public final class ProfileUseCaseFactory implements ny.c_2 {

	private final oz.a_2<SelectedSongPremiumUseCase> selectedSongPremiumUseCaseProvider;
	private final oz.a_2<ProgressTasksUseCase> progressTasksUseCaseProvider;

	public ProfileUseCaseFactory(oz.a_2<SelectedSongPremiumUseCase> selectedSongPremiumUseCaseProvider, oz.a_2<ProgressTasksUseCase> progressTasksUseCaseProvider) {
		this.selectedSongPremiumUseCaseProvider = selectedSongPremiumUseCaseProvider;
		this.progressTasksUseCaseProvider = progressTasksUseCaseProvider;
	}

	@Override
	public Object get() {
		// Dependencies are fetched on each call rather than when the factory is constructed.
		SelectedSongPremiumUseCase selectedSongPremiumUseCase = selectedSongPremiumUseCaseProvider.get();
		ProgressTasksUseCase progressTasksUseCase = progressTasksUseCaseProvider.get();
		return new ProfileUseCase(selectedSongPremiumUseCase, progressTasksUseCase);
	}
}
