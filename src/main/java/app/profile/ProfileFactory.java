/*
 * Builds a new LoadTaskCountUseCase on every get call from an exercise store and an
 * analytics-sending use case, each fetched from its own provider at that moment. Because Provider
 * is used raw, callers receive Object and must cast it.
 */
package app.profile;

import app.analytics.usecase.SendAnalyticsUseCase;
import app.repository.ExerciseStore;

import javax.inject.Provider;

public final class ProfileFactory implements Provider {

    private final javax.inject.Provider<ExerciseStore> profileProvider;
    private final javax.inject.Provider<SendAnalyticsUseCase> prefsProvider;

    public ProfileFactory(
            javax.inject.Provider<ExerciseStore> profileProvider,
            javax.inject.Provider<SendAnalyticsUseCase> prefsProvider) {
        this.profileProvider = profileProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public Object get() {
        return new LoadTaskCountUseCase(profileProvider.get(), prefsProvider.get());
    }

}
