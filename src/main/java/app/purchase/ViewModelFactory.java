/*
 * Builds a new GiftAvailabilityUseCase on every get call from a GetNumberOfLevelsToPlayForGift and
 * a played-songs count use case. Nothing is cached, so the inner providers decide whether those
 * instances are shared. Because Provider is used raw, callers receive Object.
 */
package app.purchase;

import app.gameflow.PlayedSongsCountUseCase;

import javax.inject.Provider;

public final class ViewModelFactory implements Provider {

    private final javax.inject.Provider<GetNumberOfLevelsToPlayForGift> repositoryProvider;
    private final javax.inject.Provider<PlayedSongsCountUseCase> trackerProvider;

    public ViewModelFactory(
            javax.inject.Provider<GetNumberOfLevelsToPlayForGift> repositoryProvider,
            javax.inject.Provider<PlayedSongsCountUseCase> trackerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public Object get() {
        return new GiftAvailabilityUseCase(
                repositoryProvider.get(),
                trackerProvider.get());
    }

}
