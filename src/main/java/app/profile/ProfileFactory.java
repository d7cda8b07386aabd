package app.profile;

import app.analytics.usecase.SendAnalyticsUseCase;
import app.repository.ExerciseStore;

import purchase.Provider;

public final class ProfileFactory implements Provider {

    private final inject.Provider<ExerciseStore> profileProvider;
    private final inject.Provider<SendAnalyticsUseCase> prefsProvider;

    public ProfileFactory(
            inject.Provider<ExerciseStore> profileProvider,
            inject.Provider<SendAnalyticsUseCase> prefsProvider) {
        this.profileProvider = profileProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public Object get() {
        // Every call creates a new use case, taking the store and the analytics use case from
        // their providers at that time.
        return new LoadTaskCountUseCase(profileProvider.get(), prefsProvider.get());
    }

}
