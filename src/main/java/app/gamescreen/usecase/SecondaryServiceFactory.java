/*
 * Builds a new CategoryGameScreenUseCase on each get() call from the same three providers the
 * songs variant uses: stars count, played-songs count and analytics. The raw Provider type means
 * callers receive Object and must cast it.
 */
package app.gamescreen.usecase;

import app.analytics.usecase.SendAnalyticsUseCase;
import app.feed.StarsCountUseCase;
import app.gameflow.PlayedSongsCountUseCase;

import javax.inject.Provider;
public final class SecondaryServiceFactory implements Provider {

    private final javax.inject.Provider<StarsCountUseCase> configProvider;
    private final javax.inject.Provider<PlayedSongsCountUseCase> repositoryProvider;
    private final javax.inject.Provider<SendAnalyticsUseCase> analyticsProvider;

    public SecondaryServiceFactory(
            final javax.inject.Provider<StarsCountUseCase> configProvider,
            final javax.inject.Provider<PlayedSongsCountUseCase> repositoryProvider,
            final javax.inject.Provider<SendAnalyticsUseCase> analyticsProvider
    ) {
        this.configProvider = configProvider;
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        // Each provider is read again on every call, so any reuse of dependency instances depends
        // only on those providers.
        return new CategoryGameScreenUseCase(
                configProvider.get(),
                repositoryProvider.get(),
                analyticsProvider.get());
    }
}
